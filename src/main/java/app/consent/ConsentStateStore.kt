/*
 * Persists consent state in PreferenceStore, with most getters and setters reading or writing one
 * named key through the application context. On construction it moves any SPTCmpState JSON entry
 * into those keys, so reads made afterwards see the split values. getCmpState turns the stored
 * consent list string back into a JSONObject through ConsentJsonMerger. markRequested,
 * getAndIncrementNbLaunches and updateRequestTime combine several keys to track request timing,
 * failed posts and launch counts.
 */
package app.consent

import android.content.Context
import com.lorveria.helper.ConsentJsonMerger
import com.lorveria.helper.LogManager
import com.lorveria.helper.PreferenceStore
import org.json.JSONObject

class ConsentStateStore(
    context: Context
) : ConsentPrefs {
    /**
     * Keeps the application context rather than the one passed in, so the store does not hold a
     * shorter-lived context.
     */
    val context: Context = context.applicationContext

    /**
     * Runs the move before any getter is used; because loadState deletes the SPTCmpState entry,
     * later constructions find nothing to move.
     */
    init {
        this.loadState()
    }

    override fun setLastConsentRequestTime(l: Long) {
        PreferenceStore.putLong(this.context, "LastConsentRequestTime", l)
    }

    fun setLastFailedPostConsentsDate(l: Long) {
        PreferenceStore.putLong(this.context, "LastFailedPostConsentsDate", l)
    }

    override fun setLastConsentListVersion(s: String?) {
        PreferenceStore.putString("LastConsentListVersion", s, this.context)
    }

    override fun setConsentListString(s: String?) {
        PreferenceStore.putString("ConsentListString", s, this.context)
    }

    override fun getLastConsentListVersion(): String? {
        return PreferenceStore.getString("LastConsentListVersion", this.context)
    }

    override fun getLastActionString(): String? {
        return PreferenceStore.getString("LastActionString", this.context)
    }

    override fun getCmpState(): JSONObject? {
        val s = this.getConsentListString()
        // i is 0 only for a stored, non-blank list string; for example null or "  " gives 1, and
        // the method returns null.
        val i = if (s != null && !s.isBlank()) 0 else 1
        var result: JSONObject? = null
        if (i != 0) {
            return null
        }
        // Parse or transform errors are logged under the SPTCmpState tag and make the method
        // return null instead of throwing.
        try {
            val s1 = this.getConsentListString()
            result = ConsentJsonMerger.transform(if (s1 != null) JSONObject(s1) else null)
        } catch (e: Exception) {
            LogManager.log("SPTCmpState", e.toString(), LogManager.Level.ERROR)
        }
        return result
    }

    override fun getConsentListString(): String? {
        return PreferenceStore.getString("ConsentListString", this.context)
    }

    override fun getLastFailedPostConsentsDate(): Long {
        return PreferenceStore.getLong(this.context, "LastFailedPostConsentsDate")
    }

    override fun getCmpViewActionsString(): String? {
        return PreferenceStore.getString("CmpViewActionsString", this.context)
    }

    fun getLastConsentRequestTime(): Long {
        return PreferenceStore.getLong(this.context, "LastConsentRequestTime")
    }

    // Moves a stored SPTCmpState JSON blob into separate keys, then removes it.
    fun loadState() {
        var s: String? = if (PreferenceStore.contains("SPTCmpState", this.context)) {
            PreferenceStore.getString("SPTCmpState", this.context)
        } else {
            null
        }
        // A missing or empty SPTCmpState entry means there is nothing to move.
        if (s == null || s.isEmpty()) {
            return
        }
        // JSONObject throws on malformed text, and the exception leaves loadState and therefore
        // the constructor, with the entry still stored.
        val obj = JSONObject(s)
        // The opt accessors turn absent fields into an empty string, 0 or false, and those
        // defaults overwrite whatever the split keys held before.
        this.setConsentListString(obj.optString("consentListString"))
        this.setLastConsentListVersion(obj.optString("lastConsentListVersion"))
        this.setLastFailedPostConsentsDate(obj.optLong("lastFailedPostConsentsDate"))
        this.setConsentsRequested(obj.optBoolean("consentsRequested"))
        this.setLastConsentRequestTime(obj.optLong("lastConsentRequestTime"))
        this.setNbLaunchesSinceLastRequest(obj.optInt("nbLaunchesSinceLastRequest"))
        this.setCmpViewActionsString(obj.optString("mCmpViewActionsString"))
        this.setLastActionString(obj.optString("mLastActionString"))
        // The entry is removed last, after all eight keys have been written.
        PreferenceStore.remove(this.context, "SPTCmpState")
    }

    override fun setNbLaunchesSinceLastRequest(i: Int) {
        PreferenceStore.putInt(this.context, "NbLaunchesSinceLastRequest", i)
    }

    override fun getConsentsRequested(): Boolean {
        return PreferenceStore.getBoolean(this.context, "ConsentsRequested")
    }

    override fun getAndIncrementNbLaunches(): Int {
        // Returns the count from before the increment; a stored 3 returns 3 and leaves 4 in
        // storage.
        val d = this.getNbLaunchesSinceLastRequest()
        this.setNbLaunchesSinceLastRequest(d + 1)
        return d
    }

    override fun getNbLaunchesSinceLastRequest(): Int {
        return PreferenceStore.getInt(this.context, "NbLaunchesSinceLastRequest")
    }

    override fun setLastActionString(s: String?) {
        PreferenceStore.putString("LastActionString", s, this.context)
    }

    override fun setConsentsRequested(z: Boolean) {
        PreferenceStore.putBoolean(this.context, "ConsentsRequested", z)
    }

    override fun markRequested() {
        // Flags consents as requested and restarts the launch count at 0.
        this.setConsentsRequested(true)
        this.setNbLaunchesSinceLastRequest(0)
        // The request time is written only while it is still 0, so later requests keep the first
        // timestamp.
        if (this.getLastConsentRequestTime() == 0L) {
            this.setLastConsentRequestTime(System.currentTimeMillis())
        }
    }

    override fun setCmpViewActionsString(s: String?) {
        PreferenceStore.putString("CmpViewActionsString", s, this.context)
    }

    override fun updateRequestTime(z: Boolean) {
        // true resets the failed-post date to 0, and false records the current time as the latest
        // failure.
        this.setLastFailedPostConsentsDate(if (z) 0L else System.currentTimeMillis())
    }

    companion object
}
