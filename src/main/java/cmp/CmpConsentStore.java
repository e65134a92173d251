/*
 * Parses a JSON consent response and writes each consent flag through a ConsentStorageApi under
 * that entry's "storage_key". It also keeps two CMP request timestamps in PreferenceStore.
 * storeCmpConsents walks the "purposes" array, handing each entry to updatePurposeConsents, which
 * recurses into "mapped_purposes". It then walks the "vendors" array and writes each vendor
 * directly. Recording a success date also resets the attempt date to 0.
 */
package cmp;

import android.content.Context;

import com.lorveria.consents.ConsentsManager;
import com.lorveria.helper.LogManager;
import com.lorveria.helper.PreferenceStore;
import com.lorveria.iab.ConsentStorageApi;
import com.lorveria.iab.ConsentStorageImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the consents received from the CMP under their storage keys, and the dates of CMP requests.
 */
final public class CmpConsentStore {
    public static final CmpConsentStore INSTANCE = new CmpConsentStore();

    /**
     * Does nothing when resp is null. The storage used comes from consentsManager.getStore(), and
     * each purpose is routed through the singleton's recursive updatePurposeConsents.
     */
    public static final void storeCmpConsents(Context context, String resp, ConsentsManager consentsManager) {
        ConsentStorageApi mCmpStorageImpl = consentsManager.getStore();
        if (resp != null) {
            try {
                JSONObject respJson = new JSONObject(resp);
                // A response without "purposes" or "vendors" simply skips that section.
                if (respJson.has("purposes")) {
                    JSONArray iabPurposes = respJson.getJSONArray("purposes");
                    int size = iabPurposes.length();

                    int i = 0;
                    for (int i1 = size; i < i1; ++i) {
                        JSONObject iabPurpose = iabPurposes.getJSONObject(i);
                        // updatePurposeConsents catches its own JSONException, so one malformed
                        // purpose does not stop the loop over the remaining purposes.
                        INSTANCE.updatePurposeConsents(context, iabPurpose, mCmpStorageImpl);
                    }
                }

                if (respJson.has("vendors")) {
                    JSONArray vendorsList = respJson.getJSONArray("vendors");
                    int size = vendorsList.length();

                    int i = 0;
                    for (int v2 = size; i < v2; ++i) {
                        JSONObject vendor = vendorsList.getJSONObject(i);
                        // A vendor missing either key is skipped. optBoolean gives false when
                        // "consent" holds a value it cannot read as a boolean.
                        if (vendor.has("consent") && vendor.has("storage_key")) {
                            mCmpStorageImpl.setUseNonStandardStacks(vendor.optBoolean("consent"), vendor.getString("storage_key"), context);
                        }
                    }
                }
            } catch (JSONException e) {
                // Reached when "purposes" or "vendors" is not an array, an element is not an
                // object, or storage_key is not readable. Every entry after the failing one is
                // then left unwritten.
                LogManager.log("CmpManagerStore", "Could not storeCmpConsents: " + e, LogManager.Level.ERROR);
            }
        }
    }

    public final long getLastCmpAttemptDate(Context context) {
        return PreferenceStore.getLong(context, "CmpManagerStoreLAST_GET_CMP_ATTEMPT_DATE");
    }

    public final void setLastCmpAttemptDate(Context context, long date) {
        PreferenceStore.putLong(context, "CmpManagerStoreLAST_GET_CMP_ATTEMPT_DATE", date);
    }

    public final long getLastCmpSuccessDate(Context context) {
        return PreferenceStore.getLong(context, "CmpManagerStoreLAST_GET_CMP_SUCCESS_DATE");
    }

    public final void setLastCmpSuccessDate(Context context, long date) {
        PreferenceStore.putLong(context, "CmpManagerStoreLAST_GET_CMP_SUCCESS_DATE", date);
        // A success clears the pending attempt date to 0 in the same call.
        setLastCmpAttemptDate(context, 0L);
    }

    /**
     * Each nesting level writes its own storage_key. For example, {consent:true, storage_key:"k",
     * iab_id:3, mapped_purposes:[{consent:false, storage_key:"m"}]} writes true under "k", true
     * under "stack3", and false under "m".
     */
    public final void updatePurposeConsents(Context context, JSONObject iabPurpose, ConsentStorageApi storageImpl) {
        try {
            String stackKey;
            if (iabPurpose.has("consent") && iabPurpose.has("storage_key")) {
                storageImpl.setUseNonStandardStacks(iabPurpose.optBoolean("consent"), iabPurpose.getString("storage_key"), context);
            }

            // A JSON null "mapped_purposes" counts as absent, so neither the stack key nor the
            // children are processed.
            if (iabPurpose.has("mapped_purposes") && !iabPurpose.isNull("mapped_purposes")) {
                if (iabPurpose.has("consent")) {
                    // getString converts a numeric iab_id to text, so 3 becomes "stack3". A
                    // missing iab_id throws, and the catch below then skips this purpose's mapped
                    // children.
                    stackKey = "stack" + iabPurpose.getString("iab_id");
                    // The stack flag goes through a newly created ConsentStorageImpl rather than
                    // through the storageImpl argument.
                    new ConsentStorageImpl().setUseNonStandardStacks(iabPurpose.optBoolean("consent"), stackKey, context);
                }

                JSONArray mappedIabPurposeList = iabPurpose.getJSONArray("mapped_purposes");
                int size = mappedIabPurposeList.length();

                for (int i = 0; i < size; ++i) {
                    JSONObject mappedIabPurpose = mappedIabPurposeList.getJSONObject(i);
                    this.updatePurposeConsents(context, mappedIabPurpose, storageImpl);
                }
            }
        } catch (JSONException e) {
            LogManager.log("CmpManagerStore", "Could not updatePurposeConsents: " + e, LogManager.Level.ERROR);
        }
    }
}
