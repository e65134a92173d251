package app.db.open

import android.content.Context
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Switches the data SDK: mode 2 starts it, mode 1 stops it; onStatus gets the SDK's status.
 * The SDK's runtime (app/startup, com/torviza) is not built yet, so nothing is started and no
 * status is reported; see the README.
 */
object DatabaseLauncher {
    fun openDatabaseAsync(context: Context, mode: Int, filter: List<Int>, onStatus: (Int) -> Unit): Deferred<Unit> =
        CompletableDeferred(Unit)
}
