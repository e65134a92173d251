package app.sync9

import app.base.AppBase
import app.levels.TaggedBase
import model.Item

/**
 * A timed record: its id, label, time stamp, duration and type tag, with the factory and request
 * kind that handle it.
 */
abstract class CellRecord : Item() {
    abstract val id: Long
    abstract val label: String
    abstract val timestamp: Long
    abstract val duration: Long
    abstract val config: TaggedBase
    abstract val factory: AppBase
    abstract val kind: BaseRequest
}
