/*
 * Result callback that ignores every outcome, shared through a single companion instance.
 */
package app.retry

import app.outcome.OutcomeResult

internal class NoOpHandler : (OutcomeResult) -> Unit {
  override fun invoke(p1: OutcomeResult) {
    // no-op
  }

  companion object {
    @JvmField
    val instance = NoOpHandler()
  }
}
