package app.startup

import android.content.Context
import app.coroutines.CoroutineScope

class ClearFlagAction(private val context: Context) {
    suspend fun invoke(scope: CoroutineScope): Boolean {
        // Reading worker forces AppStartup to initialize. The result is always false.
        AppStartup.worker
        return !true
    }
}
