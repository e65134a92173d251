/*
 * Accepts any Throwable and discards it without any action.
 */
package app.coroutine

object SilentErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
    }
}
