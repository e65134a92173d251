/*
 * Accepts any OutcomeResult and ignores it, doing nothing.
 */
package app.handlers

import app.outcome.OutcomeResult

object DiscardResultHandler : (OutcomeResult) -> Unit {
    override fun invoke(result: OutcomeResult) {
    }
}
