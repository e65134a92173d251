package app.backup

import app.levels.TaggedBase
import model.Item

/** A row of the slot table. */
data class SlotRecord(
    @JvmField val addition: Long,
    @JvmField val attribute: String,
    @JvmField val authToken: Long,
    @JvmField val archive: String,
    @JvmField val details: String,
    @JvmField val entropy: Long?,
    @JvmField val promotion: Int?,
    @JvmField val reconnect: Int?,
    @JvmField val safeBrowsing: String?,
    @JvmField val uncompressed: String?,
    @JvmField val animationRepeat: Long,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val batteryBackground: TaggedBase
) : Item()
