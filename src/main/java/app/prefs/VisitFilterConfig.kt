/*
 * Keeps thresholds and hour windows for visit filtering in the given SharedPreferences, each under
 * its own key with a default used when unset. Home and work filters each have start and end bounds
 * read through getters; the four work range min/max values have setters only, so they are read
 * elsewhere by key. updateFromMap copies any of these keys found in a map, using apply() for each,
 * so in-memory values change immediately and disk writes follow in the background.
 */
package app.prefs

import android.content.SharedPreferences

class VisitFilterConfig(val prefs: SharedPreferences) {
    companion object {}

    fun setVisitGroupDistanceFilter(value: Int) {
        prefs.edit().putInt("VISIT_GROUP_DISTANCE_FILTER", value).apply()
    }

    /**
     * Defaults to 50 when no value has been stored.
     */
    public val visitGroupDistanceFilter: Int
        get() = prefs.getInt("VISIT_GROUP_DISTANCE_FILTER", 50)

    fun setFilterStartTotalVisitsCountThreshold(value: Int) {
        prefs.edit().putInt("FILTER_START_TOTAL_VISITS_COUNT_THRESHOLD", value).apply()
    }

    /**
     * Both count thresholds default to 5; a stored 0 is kept as 0, not replaced by the default.
     */
    public val filterStartTotalVisitsCountThreshold: Int
        get() = prefs.getInt("FILTER_START_TOTAL_VISITS_COUNT_THRESHOLD", 5)

    fun setFilterGroupValidVisitsCountThreshold(value: Int) {
        prefs.edit().putInt("FILTER_GROUP_VALID_VISITS_COUNT_THRESHOLD", value).apply()
    }

    public val filterGroupValidVisitsCountThreshold: Int
        get() = prefs.getInt("FILTER_GROUP_VALID_VISITS_COUNT_THRESHOLD", 5)

    fun setHomeFilterRangeStartMin(value: Int) {
        prefs.edit().putInt("HOME_FILTER_RANGE_START_MIN", value).apply()
    }

    /**
     * Home start bounds default to 7 and 12, so with nothing stored the start window spans 7 to 12
     * inclusive of whatever the caller treats as bounds.
     */
    public val homeFilterRangeStartMin: Int
        get() = prefs.getInt("HOME_FILTER_RANGE_START_MIN", 7)

    fun setHomeFilterRangeStartMax(value: Int) {
        prefs.edit().putInt("HOME_FILTER_RANGE_START_MAX", value).apply()
    }

    public val homeFilterRangeStartMax: Int
        get() = prefs.getInt("HOME_FILTER_RANGE_START_MAX", 12)

    fun setHomeFilterRangeEndMin(value: Int) {
        prefs.edit().putInt("HOME_FILTER_RANGE_END_MIN", value).apply()
    }

    /**
     * Home end bounds default to 15 and 21; the class never checks that min stays below max, so
     * storing min 22 and max 21 is accepted as is.
     */
    public val homeFilterRangeEndMin: Int
        get() = prefs.getInt("HOME_FILTER_RANGE_END_MIN", 15)

    fun setHomeFilterRangeEndMax(value: Int) {
        prefs.edit().putInt("HOME_FILTER_RANGE_END_MAX", value).apply()
    }

    public val homeFilterRangeEndMax: Int
        get() = prefs.getInt("HOME_FILTER_RANGE_END_MAX", 21)

    fun setWorkFilterSimpleRangeStart1(value: Int) {
        prefs.edit().putInt("WORK_FILTER_SIMPLE_RANGE_START_1", value).apply()
    }

    /**
     * The first simple work window defaults to 6 through 14.
     */
    public val workFilterSimpleRangeStart1: Int
        get() = prefs.getInt("WORK_FILTER_SIMPLE_RANGE_START_1", 6)

    fun setWorkFilterSimpleRangeEnd1(value: Int) {
        prefs.edit().putInt("WORK_FILTER_SIMPLE_RANGE_END_1", value).apply()
    }

    public val workFilterSimpleRangeEnd1: Int
        get() = prefs.getInt("WORK_FILTER_SIMPLE_RANGE_END_1", 14)

    fun setWorkFilterSimpleRangeStart2(value: Int) {
        prefs.edit().putInt("WORK_FILTER_SIMPLE_RANGE_START_2", value).apply()
    }

    /**
     * The second simple work window defaults to 12 through 21, overlapping the first between 12
     * and 14.
     */
    public val workFilterSimpleRangeStart2: Int
        get() = prefs.getInt("WORK_FILTER_SIMPLE_RANGE_START_2", 12)

    fun setWorkFilterSimpleRangeEnd2(value: Int) {
        prefs.edit().putInt("WORK_FILTER_SIMPLE_RANGE_END_2", value).apply()
    }

    public val workFilterSimpleRangeEnd2: Int
        get() = prefs.getInt("WORK_FILTER_SIMPLE_RANGE_END_2", 21)

    /**
     * The work range min/max keys have no getter here and no default in this class; a reader must
     * use the same key string and pick its own default.
     */
    fun setWorkFilterRangeStartMin(value: Int) {
        prefs.edit().putInt("WORK_FILTER_RANGE_START_MIN", value).apply()
    }

    fun setWorkFilterRangeStartMax(value: Int) {
        prefs.edit().putInt("WORK_FILTER_RANGE_START_MAX", value).apply()
    }

    fun setWorkFilterRangeEndMin(value: Int) {
        prefs.edit().putInt("WORK_FILTER_RANGE_END_MIN", value).apply()
    }

    fun setWorkFilterRangeEndMax(value: Int) {
        prefs.edit().putInt("WORK_FILTER_RANGE_END_MAX", value).apply()
    }

    /**
     * Handles up to fifteen keys in a fixed order; a key missing from the map leaves its stored
     * value unchanged.
     */
    fun updateFromMap(values: Map<String, Any?>) {
        if (values.containsKey("VISIT_GROUP_DISTANCE_FILTER")) {
            // Each value must be a non-null Int; a null or a Long throws here, and keys handled
            // earlier remain written.
            setVisitGroupDistanceFilter(values["VISIT_GROUP_DISTANCE_FILTER"] as Int)
        }
        if (values.containsKey("FILTER_START_TOTAL_VISITS_COUNT_THRESHOLD")) {
            setFilterStartTotalVisitsCountThreshold(values["FILTER_START_TOTAL_VISITS_COUNT_THRESHOLD"] as Int)
        }
        if (values.containsKey("FILTER_GROUP_VALID_VISITS_COUNT_THRESHOLD")) {
            setFilterGroupValidVisitsCountThreshold(values["FILTER_GROUP_VALID_VISITS_COUNT_THRESHOLD"] as Int)
        }
        if (values.containsKey("HOME_FILTER_RANGE_START_MIN")) {
            setHomeFilterRangeStartMin(values["HOME_FILTER_RANGE_START_MIN"] as Int)
        }
        if (values.containsKey("HOME_FILTER_RANGE_START_MAX")) {
            setHomeFilterRangeStartMax(values["HOME_FILTER_RANGE_START_MAX"] as Int)
        }
        if (values.containsKey("HOME_FILTER_RANGE_END_MIN")) {
            setHomeFilterRangeEndMin(values["HOME_FILTER_RANGE_END_MIN"] as Int)
        }
        if (values.containsKey("HOME_FILTER_RANGE_END_MAX")) {
            setHomeFilterRangeEndMax(values["HOME_FILTER_RANGE_END_MAX"] as Int)
        }
        if (values.containsKey("WORK_FILTER_SIMPLE_RANGE_START_1")) {
            setWorkFilterSimpleRangeStart1(values["WORK_FILTER_SIMPLE_RANGE_START_1"] as Int)
        }
        if (values.containsKey("WORK_FILTER_SIMPLE_RANGE_END_1")) {
            setWorkFilterSimpleRangeEnd1(values["WORK_FILTER_SIMPLE_RANGE_END_1"] as Int)
        }
        if (values.containsKey("WORK_FILTER_SIMPLE_RANGE_START_2")) {
            setWorkFilterSimpleRangeStart2(values["WORK_FILTER_SIMPLE_RANGE_START_2"] as Int)
        }
        if (values.containsKey("WORK_FILTER_SIMPLE_RANGE_END_2")) {
            setWorkFilterSimpleRangeEnd2(values["WORK_FILTER_SIMPLE_RANGE_END_2"] as Int)
        }
        // These four keys are stored even though this class offers no getter for them.
        if (values.containsKey("WORK_FILTER_RANGE_START_MIN")) {
            setWorkFilterRangeStartMin(values["WORK_FILTER_RANGE_START_MIN"] as Int)
        }
        if (values.containsKey("WORK_FILTER_RANGE_START_MAX")) {
            setWorkFilterRangeStartMax(values["WORK_FILTER_RANGE_START_MAX"] as Int)
        }
        if (values.containsKey("WORK_FILTER_RANGE_END_MIN")) {
            setWorkFilterRangeEndMin(values["WORK_FILTER_RANGE_END_MIN"] as Int)
        }
        if (values.containsKey("WORK_FILTER_RANGE_END_MAX")) {
            setWorkFilterRangeEndMax(values["WORK_FILTER_RANGE_END_MAX"] as Int)
        }
    }
}
