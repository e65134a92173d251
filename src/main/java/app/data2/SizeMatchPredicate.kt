/*
 * Tests whether an integer equals the schedule's entry count, so 3 matches a three-entry schedule.
 */
package app.data2

import app.notify.ScheduleSpec

internal class SizeMatchPredicate(private val schedule: ScheduleSpec) : Function1<Int, Boolean> {
    override fun invoke(p1: Int): Boolean {
        return (p1 == this.schedule.entries.size)
    }
}
