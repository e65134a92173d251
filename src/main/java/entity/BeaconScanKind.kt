package entity

import detail.DetailLevel
import model.Item

/** A row of the schedule table. */
data class BeaconScanKind(
    @JvmField val addition: Long,
    @JvmField val latency: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val detailed: DetailLevel,
    @JvmField val staples: String?,
    @JvmField val secure: String?,
    @JvmField val archive: String?
) : Item()
