package app.sync

import app.levels.TaggedBase
import app.torlanex.CellIdKey
import model.Item

/** A row of the detector table. */
data class TaskRecord(
    @JvmField val addition: Long,
    @JvmField val attribute: String,
    @JvmField val authToken: Long,
    @JvmField val animationRepeat: Long,
    @JvmField val archive: String,
    @JvmField val authenticationFailure: Boolean,
    @JvmField val batteryBackground: TaggedBase,
    @JvmField val airPressure: List<CellIdKey>
) : Item()
