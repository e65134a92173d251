package app.sync12

import app.outcome.OutcomeResult

/** Bỏ qua [OutcomeResult] nhận được. */
object NoOpConsumer : (OutcomeResult) -> Unit {
    /**
     * Discards the result, for callers that require a consumer but need none.
     */
    override fun invoke(result: OutcomeResult) = Unit
}
