package app.session2

/** The search part of a component row (columns search*). */
data class DetectorConfig(
    @JvmField val scrambler: Boolean,
    @JvmField val maps: Long,
    @JvmField val restoration: Boolean,
    @JvmField val rules: Int,
    @JvmField val tile: Long,
    @JvmField val unconfirmed: Boolean
)
