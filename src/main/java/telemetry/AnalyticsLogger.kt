/*
 * Wraps one FirebaseAnalytics instance in a process-wide singleton. get builds it once from the
 * application context, and later calls reuse it whatever context they pass.
 */
package telemetry

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events and user properties, through Firebase Analytics. */
class AnalyticsLogger private constructor(context: Context) {
    private val analytics = FirebaseAnalytics.getInstance(context)

    fun logEvent(name: String) = analytics.logEvent(name, null)

    fun logEvent(name: String, params: Bundle) = analytics.logEvent(name, params)

    /**
     * Firebase Analytics user properties are strings, so the flag is sent as "true" or "false".
     */
    fun setUserProperty(name: String, value: Boolean) = analytics.setUserProperty(name, value.toString())

    companion object {
        private var instance: AnalyticsLogger? = null

        // Synchronized, so two threads calling get at the same time still build only one logger.
        @Synchronized
        fun get(context: Context): AnalyticsLogger =
            instance ?: AnalyticsLogger(context.applicationContext).also { instance = it }
    }
}
