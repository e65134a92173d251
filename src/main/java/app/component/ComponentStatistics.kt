package app.component

/** The specs part of a component row (columns specs*). */
data class ComponentStatistics(
    @JvmField val scrambler: Boolean,
    @JvmField val sticky: Long,
    @JvmField val encode: Boolean,
    @JvmField val addressed: Long,
    @JvmField val insight: Long,
    @JvmField val mobileData: Long,
    @JvmField val parcel: Float,
    @JvmField val permissionType: Int,
    @JvmField val photo: Long,
    @JvmField val rewards: Long,
    @JvmField val scheduler: Int?,
    @JvmField val shop: Long?,
    @JvmField val typeface: Long,
    @JvmField val unlink: Float,
    @JvmField val cultural: Long,
    @JvmField val impact: Float,
    @JvmField val milesPerHour: Long,
    @JvmField val seasonal: Int,
    @JvmField val subtropics: Boolean,
    @JvmField val hourlyDetails: Long,
    @JvmField val purposes: Long,
    @JvmField val tonight: Int,
    @JvmField val tropicalRainfall: Long
)
