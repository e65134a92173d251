/*
 * Wraps a possibly null value as the successful case of OutcomeResult.
 */
package app.outcome

data class SuccessResult(val value: Any?) : OutcomeResult() {
    override fun toString(): String = super.toString()
}
