/*
 * Suspending entry point that passes the application context to AppStartup.worker's rightFunction.
 */
package app.boot

import android.content.Context
import app.startup.AppStartup

suspend fun ContextLambda(appContext: Context) {
    AppStartup.worker.rightFunction(appContext)
}
