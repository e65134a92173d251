package app.toggles

/** The documents part of a component row (columns documents*). */
data class ComponentToggles(
    @JvmField val scrambler: Boolean,
    @JvmField val complete: Long,
    @JvmField val intents: Long
)
