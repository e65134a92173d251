package app.metrics

/** The organization part of a component row (columns organization*). */
data class ComponentMetrics(
    @JvmField val scrambler: Boolean,
    @JvmField val clipArt: Long,
    @JvmField val horizontal: Long,
    @JvmField val intercepted: Long,
    @JvmField val maxDuration: Int,
    @JvmField val permissive: Long,
    @JvmField val purchase: Long,
    @JvmField val redeem: Long,
    @JvmField val trace: Int,
    @JvmField val unfinished: String,
    @JvmField val appId: String
)
