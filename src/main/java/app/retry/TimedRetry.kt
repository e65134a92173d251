package app.retry

import app.crypto.CrashHandler
import app.error.SdkException
import app.lazy.ResourceCollectLambda
import app.lazy.Timeouts
import app.timer.Timed
import kotlinx.coroutines.CoroutineScope

internal abstract class TimedRetry {
  companion object {
    /**
     * Runs a particular operation, if it stays within the max duration, otherwise it is cancelled.
     */
    @JvmStatic
    suspend fun runWithTimeout(
      timed: Timed,
      reportErrors: Boolean,
      timeout: Long,
      block: (suspend CoroutineScope.() -> Unit)?
    ): Unit? {
      // Runs block under the timeout. Only SdkException is caught: it is reported when
      // reportErrors is set, and the call then returns null instead of throwing.
      return try {
        Timeouts.runWithTimeout<Unit?>(timeout, ResourceCollectLambda(timed, block, null))
      } catch (e: SdkException) {
        if (reportErrors) {
          CrashHandler.instance.reportCancellation(e)
        }
        null
      }
    }
  }
}
