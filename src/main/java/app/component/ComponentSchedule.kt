package app.component

/** The learn part of a component row (columns learn*). */
data class ComponentSchedule(
    @JvmField val scrambler: Boolean,
    @JvmField val calendar: Int,
    @JvmField val stormAreas: String?,
    @JvmField val sticky: Long
)
