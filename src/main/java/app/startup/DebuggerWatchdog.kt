package app.startup

import android.os.Debug
import app.coroutines.CoroutineScope
import app.coroutines.DelayHelper2
import app.coroutines.isActive
import app.hooks.NoOpHandle

// Polls while the scope is active and reports once when a debugger attaches.
internal class DebuggerWatchdog {
    suspend fun  invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The check only runs between delays, so an attach can go unseen for up to one delay.
            if (Debug.isDebuggerConnected()) {
                AppStartup.runSuspend(NoOpHandle())
                // Stops polling, so the report is sent at most once.
                break
            }
            DelayHelper2.delay(32359)
        }
    }
}
