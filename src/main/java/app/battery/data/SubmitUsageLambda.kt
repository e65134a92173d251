/*
 * Stores one report's arguments so the report can be passed around as a suspend () -> Outcome and
 * sent later.
 */
package app.battery.data

import app.result.toOutcome
import app.result2.Outcome

// Schedules a usage report through the repository's API.
class SubmitUsageLambda(
    private val repository: BatteryRepository,
    private val count: Int,
    private val drained: List<Int>,
    private val instant: Long,
    private val limit: Int?,
    private val rows: List<Int>
) : suspend () -> Outcome<*> {
    /**
     * Each call forwards the five stored values in order to api.schedule with no caching, so
     * invoking it twice calls schedule twice.
     */
    override suspend fun invoke(): Outcome<*> {
        return repository.api.schedule(
            count,
            drained,
            instant,
            limit,
            rows
        ).toOutcome()
    }
}
