/*
 * Keeps two consent posting intervals in the given SharedPreferences, read with defaults of 48 and
 * 2 when unset and writable one at a time or together from a map. Writes use apply().
 */
package app.prefs

import android.content.SharedPreferences

class ConsentConfig(val prefs: SharedPreferences) {
    companion object {}

    fun setAttemptPostTimeInterval(value: Int) {
        prefs.edit().putInt("CONSENT_ATTEMPT_POST_TIME_INTERVAL", value).apply()
    }

    public val attemptPostTimeInterval: Int
        get() = prefs.getInt("CONSENT_ATTEMPT_POST_TIME_INTERVAL", 2)

    fun setPostTimeInterval(value: Int) {
        prefs.edit().putInt("CONSENT_POST_TIME_INTERVAL", value).apply()
    }

    public val postTimeInterval: Int
        get() = prefs.getInt("CONSENT_POST_TIME_INTERVAL", 48)

    /**
     * Present keys only; each value must be a non-null Int or the cast throws, leaving any key
     * written before it in place.
     */
    fun updateFromMap(values: Map<String, Any?>) {
        if (values.containsKey("CONSENT_POST_TIME_INTERVAL")) {
            setPostTimeInterval(values["CONSENT_POST_TIME_INTERVAL"] as Int)
        }
        if (values.containsKey("CONSENT_ATTEMPT_POST_TIME_INTERVAL")) {
            setAttemptPostTimeInterval(values["CONSENT_ATTEMPT_POST_TIME_INTERVAL"] as Int)
        }
    }
}
