package app.sink

import app.outcome.OutcomeResult

/**
 * Singleton, so every caller shares this one stateless instance.
 */
object DiscardingHandler : (OutcomeResult) -> Unit {
    // Accepts the result and ignores it.
    override fun invoke(result: OutcomeResult) {
    }
}
