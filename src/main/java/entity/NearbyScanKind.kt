package entity

import app.levels.TaggedBase
import model.Item

/** A row of the load table (sleeping and duration are the nullable columns). */
data class NearbyScanKind(
    @JvmField val addition: Long,
    @JvmField val attribute: String,
    @JvmField val authToken: Long,
    @JvmField val sleeping: String?,
    @JvmField val duration: String?,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val batteryBackground: TaggedBase
) : Item()
