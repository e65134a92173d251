/*
 * Provides one shared function object that accepts an OutcomeResult and ignores it.
 */
package app.binding

import app.outcome.OutcomeResult

object NoOpConsumer : (OutcomeResult) -> Unit {
    override fun invoke(_result: OutcomeResult) { /* no-op */ }
}
