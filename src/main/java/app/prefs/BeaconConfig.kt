/*
 * Stores beacon tuning values in the given SharedPreferences, one key per value, each with a typed
 * setter and a getter that supplies a default when the key is absent. Getters read the preferences
 * on every access, so a value written by a setter, or by updateFromMap from a key-value map, is
 * seen on the next read. Setters commit with apply(), which updates the in-memory preferences at
 * once and writes to disk in the background.
 */
package app.prefs

import android.content.SharedPreferences

class BeaconConfig(val prefs: SharedPreferences) {
    companion object {}

    fun setAttemptPostTimeInterval(value: Int) {
        prefs.edit().putInt("BEACON_ATTEMPT_POST_TIME_INTERVAL", value).apply()
    }

    public val attemptPostTimeInterval: Int
        get() = prefs.getInt("BEACON_ATTEMPT_POST_TIME_INTERVAL", 2)

    fun setFeatureActivated(value: Boolean) {
        prefs.edit().putBoolean("BEACON_FEATURE_ACTIVATED", value).apply()
    }

    /**
     * Absent key reads as true, so the feature counts as on until a false value is stored.
     */
    public val isFeatureActivated: Boolean
        get() = prefs.getBoolean("BEACON_FEATURE_ACTIVATED", true)

    fun setExitThreshold(value: Int) {
        prefs.edit().putInt("BEACON_EXIT_THRESHOLD", value).apply()
    }

    public val exitThreshold: Int
        get() = prefs.getInt("BEACON_EXIT_THRESHOLD", 30)

    fun setMaxEventsDetectedArraySize(value: Int) {
        prefs.edit().putInt("BEACON_MAX_EVENTS_DETECTED_ARRAY_SIZE", value).apply()
    }

    public val maxEventsDetectedArraySize: Int
        get() = prefs.getInt("BEACON_MAX_EVENTS_DETECTED_ARRAY_SIZE", 60)

    fun setPostTimeInterval(value: Int) {
        prefs.edit().putInt("BEACON_POST_TIME_INTERVAL", value).apply()
    }

    public val postTimeInterval: Int
        get() = prefs.getInt("BEACON_POST_TIME_INTERVAL", 5)

    fun setQueueProcessing(value: Int) {
        prefs.edit().putInt("BEACON_QUEUE_PROCESSING", value).apply()
    }

    public val queueProcessing: Int
        get() = prefs.getInt("BEACON_QUEUE_PROCESSING", 30)

    public val processingIntervalValue: Int
        get() = prefs.getInt("BEACON_PROCESSING_INTERVAL", 60)

    public val significantDistanceChange: Int
        get() = prefs.getInt("BEACON_SIGNIFICANT_DISTANCE_CHANGE", 15)

    fun setProcessingIntervalValue(value: Int) {
        prefs.edit().putInt("BEACON_PROCESSING_INTERVAL", value).apply()
    }

    fun setSignificantDistanceChange(value: Int) {
        prefs.edit().putInt("BEACON_SIGNIFICANT_DISTANCE_CHANGE", value).apply()
    }

    /**
     * Only keys present in the map are written; absent keys keep their stored value or default.
     * Each key is written by its own apply(), so if a later cast throws, the keys handled before
     * it stay written.
     */
    fun updateFromMap(values: Map<String, Any?>) {
        if (values.containsKey("BEACON_FEATURE_ACTIVATED")) {
            // Only a boxed Int equal to 1 turns the feature on: 1 gives true, while 0, true, "1",
            // 1L or null all store false.
            setFeatureActivated(values["BEACON_FEATURE_ACTIVATED"] == 1)
        }
        if (values.containsKey("BEACON_PROCESSING_INTERVAL")) {
            // A null or non-Int value here throws instead of being skipped; for example a Long 60L
            // from a parsed payload fails the cast.
            setProcessingIntervalValue(values["BEACON_PROCESSING_INTERVAL"] as Int)
        }
        if (values.containsKey("BEACON_MAX_EVENTS_DETECTED_ARRAY_SIZE")) {
            setMaxEventsDetectedArraySize(values["BEACON_MAX_EVENTS_DETECTED_ARRAY_SIZE"] as Int)
        }
        if (values.containsKey("BEACON_SIGNIFICANT_DISTANCE_CHANGE")) {
            setSignificantDistanceChange(values["BEACON_SIGNIFICANT_DISTANCE_CHANGE"] as Int)
        }
        if (values.containsKey("BEACON_QUEUE_PROCESSING")) {
            setQueueProcessing(values["BEACON_QUEUE_PROCESSING"] as Int)
        }
        if (values.containsKey("BEACON_EXIT_THRESHOLD")) {
            setExitThreshold(values["BEACON_EXIT_THRESHOLD"] as Int)
        }
        if (values.containsKey("BEACON_POST_TIME_INTERVAL")) {
            setPostTimeInterval(values["BEACON_POST_TIME_INTERVAL"] as Int)
        }
        if (values.containsKey("BEACON_ATTEMPT_POST_TIME_INTERVAL")) {
            setAttemptPostTimeInterval(values["BEACON_ATTEMPT_POST_TIME_INTERVAL"] as Int)
        }
    }
}
