package app.cell

import app.levels.TaggedBase
import model.Item
import position.Position

/** A row of the offline table. */
data class CellSnapshot(
    @JvmField val addition: Long,
    @JvmField val attribute: String,
    @JvmField val authToken: Long,
    @JvmField val timestamp: Position,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val batteryBackground: TaggedBase
) : Item()
