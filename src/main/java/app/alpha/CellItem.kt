package app.alpha

import app.levels.TaggedBase
import model.Item

/** A row of the unordered table. */
data class CellItem(
    @JvmField val addition: Long,
    @JvmField val attribute: String,
    @JvmField val authToken: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val batteryBackground: TaggedBase
) : Item()
