/*
 * A callback that accepts an optional outcome result and ignores it.
 */
package app.flow2

import app.outcome.OutcomeResult

object EmptyResultHandler : Function1<OutcomeResult?, Unit> {
    override fun invoke(p1: OutcomeResult?) {
    }

}
