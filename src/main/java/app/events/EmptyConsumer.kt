/*
 * Provides a shared function object that takes an outcome result and does nothing.
 */
package app.events

import app.outcome.OutcomeResult

object EmptyConsumer : (OutcomeResult) -> Unit {
    // Ignores the result.
    override fun invoke(result: OutcomeResult) = Unit
}
