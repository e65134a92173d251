/*
 * Accepts an OutcomeResult and ignores it, serving as a shared do-nothing consumer.
 */
package app.notify

import app.outcome.OutcomeResult

class ResultConsumer
    constructor(): (OutcomeResult) -> Unit {
    override fun invoke(outcome: OutcomeResult) {
    }
    companion object{val instance= ResultConsumer()}
}
