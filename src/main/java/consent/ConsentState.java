package consent;

import android.content.Context;

import com.lorveria.helper.PreferenceStore;

/**
 * Holds the consent update date and is persisted as a whole object under the "SPTConsentState"
 * key.
 */
public class ConsentState {
    // update date of current state
    public Long updateDate = null;

    /**
     * Load consent state from the preference store, falling back to the stored update date.
     * @param context The Android context.
     * @return The consent state.
     */
    public static ConsentState load(final Context context) {
        return restoreOrCreate((ConsentState) PreferenceStore.get(context, "SPTConsentState", ConsentState.class), context);
    }

    /**
     * A stored state object is returned as is. Only when it is null and "SPT_CONSENT_UPDATE_DATE"
     * exists is a new state built from that value. Otherwise null is returned.
     */
    public static ConsentState restoreOrCreate(ConsentState state, final Context context) {
        if (state == null) {
            if (PreferenceStore.contains("SPT_CONSENT_UPDATE_DATE", context)) {
                state = new ConsentState();
                state.setUpdateDate(PreferenceStore.getLong(context, "SPT_CONSENT_UPDATE_DATE"));
            }
        }
        return state;
    }

    /**
     * Update consent state.
     *
     * @param update date of current state
     */
    public void setUpdateDate(final Long update) {
        updateDate = update;
    }

    public boolean hasUpdateDate() {
        return updateDate != null;
    }

    /**
     * Get update date of current state
     * @return The update date, null if not set.
     */
    public Long getUpdateDate() {
        return updateDate;
    }

    /**
     * Save the consent state.
     * @param context The android context.
     */
    public void save(final Context context) {
        // Writes only "SPTConsentState", which load reads before the update-date key.
        PreferenceStore.put(context, "SPTConsentState", this);
    }
}
