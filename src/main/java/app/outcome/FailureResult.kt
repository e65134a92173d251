/*
 * Wraps a thrown exception as the failing case of OutcomeResult.
 */
package app.outcome

data class FailureResult(val exception: Throwable) : OutcomeResult() {
    override fun toString(): String = super.toString()
}
