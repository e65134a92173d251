/*
 * Forwards log lines, exceptions and custom keys to FirebaseCrashlytics through one lazily created
 * reporter, which getInstance returns.
 */
package telemetry

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** The app's crash reporting, through Firebase Crashlytics. */
class CrashReporter private constructor() {
    private val crashlytics = FirebaseCrashlytics.getInstance()

    fun logError(message: String) = crashlytics.log(message)

    /**
     * The message is logged before the exception is recorded, so it comes first in the log.
     */
    fun logError(message: String, throwable: Throwable) {
        crashlytics.log(message)
        crashlytics.recordException(throwable)
    }

    fun setCustomKey(key: String, value: Any) {
        // Boolean, Int, Long, Float and Double go to their typed setCustomKey overloads. Any other
        // value is stored as its toString text, so a list of 1 and 2 becomes "[1, 2]".
        when (value) {
            is Boolean -> crashlytics.setCustomKey(key, value)
            is Int -> crashlytics.setCustomKey(key, value)
            is Long -> crashlytics.setCustomKey(key, value)
            is Float -> crashlytics.setCustomKey(key, value)
            is Double -> crashlytics.setCustomKey(key, value)
            else -> crashlytics.setCustomKey(key, value.toString())
        }
    }

    companion object {
        /**
         * by lazy builds the reporter on first use and, by default, synchronizes that first build.
         */
        private val reporter by lazy { CrashReporter() }

        fun getInstance(): CrashReporter = reporter
    }
}
