/*
 * Holds one segment's timestamp, count, items, time range and label as an Item whose
 * completionHandler is always the companion BroadcastFlow.
 */
package app.coroutine

import app.base.AppBase
import app.model.Item

data class SegmentRecord(
    override val timestamp: Long,
    val count: Int,
    val items: List<Int>,
    val startTime: Long,
    val endTime: Long,
    val label: String,
) : Item() {
    override val completionHandler: AppBase
        get() = BroadcastFlow

    /**
     * Uses the superclass toString instead of the data-class generated one.
     */
    override fun toString(): String = super.toString()

    companion object BroadcastFlow : AppBase()
}
