/*
 * Derives the app's consent flags from the stored consent string and keeps them in step with
 * storage. The static compute methods decode the string held by ConsentStorageImpl and combine
 * purpose, publisher and restriction checks with store fallbacks. The constructor caches their
 * results in fields and registers a SharedPreferences listener that routes each changed key
 * through ConsentPreferences.dispatchConsentChange to the observer built by createObserver. That
 * observer recomputes a flag and compares it with the cached field. Values chosen before
 * construction wait in the static pendingConsent until applyPreInitConsent writes them.
 */
package com.lorveria.consents;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.annotation.Keep;

import app.config3.ConfigManager;
import app.device.SptPreferences;
import app.iab.ConsentPreferences;
import consent.ConsentState;

import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStorageApi;
import com.lorveria.iab.ConsentStorageImpl;
import com.lorveria.iab.ConsentStringDecoder;
import com.lorveria.iab.models.ConsentData;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentsManager {

    public interface ConsentChangeListener {
        void executeWhenPreferenceHasChanged(Context context);
    }

    /**
     * Held in a field because SharedPreferences keeps only weak references to its change
     * listeners. Without this field the listener could be collected and updates would stop.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    /**
     * Cached results that the observer compares against fresh values. Each callback acts only when
     * its value differs from the cached one.
     */
    public boolean geoMediaConsent;
    public boolean geoDataConsent;
    public boolean cmpConsent;
    public boolean singlespotConsent;
    public ConsentPreferences.ConsentListener observer;
    public final ConsentChangeListener changeListener;
    public final ConsentStorageApi store;
    /**
     * Persisted ConsentState. setSinglespotConsent stamps its update date whenever the stored
     * singlespot consent changes.
     */
    public ConsentState helper;

    public ConsentsManager(Context context, ConsentStorageApi store, ConsentChangeListener changeListener) {
        this.store = store;
        this.changeListener = changeListener;
        // observer has to exist before the preference listener fires, because the listener passes
        // this field to dispatchConsentChange on each change.
        observer = createObserver();
        singlespotConsent = computeSinglespotConsent(context);
        geoMediaConsent = computeGeoMediaConsent(context);
        geoDataConsent = computeGeoDataConsent(context);
        cmpConsent = store.isCmpSinglespotConsent(context);
        registerPreferenceListener(context);
        // Registered on the default SharedPreferences file only, so keys written to other
        // preference files do not reach the observer.
        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(preferenceListener);
        helper = ConsentState.load(context);
        // When no ConsentState is stored yet, a fresh one is created and saved at once.
        if (helper == null) {
            helper = new ConsentState();
            helper.save(context);
        }
        // Overwrites the store's singlespot consent with the vendor check on the current string.
        syncConsentToStore(context);
    }

    /**
     * With the data-testing configuration flag set, every check is skipped and consent counts as
     * valid.
     */
    public boolean isConsentValid(Context context) {
        // check configuration
        if (ConfigManager.Companion.getInstance(context).getConfiguration().isDataTesting()) {
            LogManager.log("ConsentManager", "isConsentVendorAndPurposeOk : SPT_CONFIG_DATA_TESTING", LogManager.Level.DEBUG);
            return true;
        }

        // Needs geo data or geo media consent, and also singlespot consent. For example, geo media
        // true, geo data false and singlespot true gives true.
        return hasAnyConsent(context) && computeSinglespotConsent(context);
    }

    public void syncConsentToStore(Context context) {
        getStore().setSinglespotConsent(isCmpVendorConsent(context), context);
    }

    /**
     * Applies values queued through getPreInitConsentValue. Unknown entries are skipped, and each
     * known entry is applied only when SptPreferences.isCmp is false; otherwise it is only logged.
     * singlespot goes through setSinglespotConsent, so it also updates the ConsentState date,
     * while the geo values go straight to the store. pendingConsent is cleared at the end even
     * when values were skipped, so they are not retried.
     */
    public void applyPreInitConsent(Context context) {
        if (pendingConsent == null) {
            return;
        }

        if (pendingConsent.singlespot != PreInitConsentValue.Value.Unknown) {
            if (!SptPreferences.isCmp(context)) {
                setSinglespotConsent(context, pendingConsent.singlespot == PreInitConsentValue.Value.Yes);
            } else {
                Log.d("LorveRia", " - setSinglespotConsent can only be called if LorveRia is not used as CMP");
            }
        }

        if (pendingConsent.geoData != PreInitConsentValue.Value.Unknown) {
            if (!SptPreferences.isCmp(context)) {
                getStore().setGeoDataConsent(pendingConsent.geoData == PreInitConsentValue.Value.Yes, context);
            } else {
                Log.d("LorveRia", " - setGeoDataConsent can only be called if LorveRia is not used as CMP");
            }
        }

        if (pendingConsent.geoMedia != PreInitConsentValue.Value.Unknown) {
            if (!SptPreferences.isCmp(context)) {
                getStore().setGeoMediaConsent(pendingConsent.geoMedia == PreInitConsentValue.Value.Yes, context);
            } else {
                Log.d("LorveRia", " - setGeoMediaConsent can only be called if LorveRia is not used as CMP");
            }
        }

        pendingConsent = null;

    }

    public final void registerPreferenceListener(final Context context) {
        preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                ConsentPreferences.dispatchConsentChange(context,key, observer);
            }
        };
    }

    /**
     * A response without a "consent" object, or one that fails to parse, leaves consentJson empty,
     * so nothing below changes.
     */
    public void updateGeoKeysFromDeviceResponse(Context context, JSONObject responseData) {

        JSONObject consentJson = new JSONObject();
        if (responseData.length() > 0 &&
                responseData.has("consent")) {
            try {
                consentJson = responseData.getJSONObject("consent");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Update geo keys if present
        String geoDataKey = null;
        String geoMediaKey = null;
        Boolean geoDataKeyManagement = null;

        // One try block covers all three reads. A JSONException stops the remaining reads, but
        // values already read are still applied below.
        try {
            if (consentJson.has("SPTConsent_GeoData_Key")) {
                geoDataKey = consentJson.getString("SPTConsent_GeoData_Key");
            }

            if (consentJson.has("SPTConsent_GeoMedia_Key")) {
                geoMediaKey = consentJson.getString("SPTConsent_GeoMedia_Key");
            }

            if (consentJson.has("SPTConsent_IAB_GeoData")) {
                geoDataKeyManagement = consentJson.getBoolean("SPTConsent_IAB_GeoData");
            }
        } catch (JSONException e) {
            LogManager.log("ConsentManager", "Could not updateGeoKeysFromDeviceResponse: " + e, LogManager.Level.ERROR);
        }


        // The current consent is read before the key is replaced. If it was true, true is written
        // again after the new key is set; a false consent is not rewritten.
        if (geoDataKey != null) {
            boolean wasGeoDataKeySet = getStore().getGeoDataConsent(context);
            getStore().setGeoDataKey(geoDataKey, context);
            if (wasGeoDataKeySet) {
                getStore().setGeoDataConsent(true, context);
            }
        }
        if (geoMediaKey != null) {
            boolean wasGeoMediaKeySet = getStore().getGeoMediaConsent(context);
            getStore().setGeoMediaKey(geoMediaKey, context);
            if (wasGeoMediaKeySet) {
                getStore().setGeoMediaConsent(true, context);
            }
        }
        if (geoDataKeyManagement != null) {
            getStore().setIabGeoData(geoDataKeyManagement, context);
        }
    }

    /**
     * A null context does nothing. The store and the ConsentState date are written only when the
     * value differs from what the store holds, so repeated calls with the same value leave the
     * date alone.
     */
    public void setSinglespotConsent(Context context, boolean hasSinglespotConsent) {
        if (context == null) {
            return;
        }

        if (getStore().getSinglespotConsent(context) != hasSinglespotConsent) {
            LogManager.log("ConsentManager", "CmpManager setSinglespotConsent", LogManager.Level.DEBUG);
            getStore().setSinglespotConsent(hasSinglespotConsent, context);

            helper.setUpdateDate(new Date().getTime());
            helper.save(context);
        }
    }

    /**
     * Null or empty strings are ignored, so this never clears a stored string. After storing, the
     * singlespot consent is re-synced from the new string.
     */
    public void setConsentString(String consentString, Context context) {
        if (consentString == null || consentString.isEmpty()) {
            return;
        }

        getStore().setConsentString(consentString, context);
        syncConsentToStore(context);
    }

    public final ConsentPreferences.ConsentListener createObserver() {
        return new ConsentPreferences.ConsentListener() {

            // Consent here is the stored string's publisher consent for 1 combined with isCmp. On
            // a change the store is written first and the listener is called before the cached
            // field is updated, so during the callback cmpConsent still holds the old value.
            @Override
            public void updateCmpConsent(Context context, boolean isCmp) {
                boolean isCmpSinglespotConsent = hasPurpose1Stored(ConsentsManager.this, context) && isCmp;
                if (isCmpSinglespotConsent != getCmpConsent(ConsentsManager.this)) {
                    getManagerStore(ConsentsManager.this).setCmpSinglespotConsent(isCmpSinglespotConsent, context);
                    changeListener.executeWhenPreferenceHasChanged(context);
                    setCmpConsent(ConsentsManager.this, isCmpSinglespotConsent);
                }
            }

            // Only updates the cached field and notifies the listener. Nothing is written to the
            // store.
            @Override
            public void updateSinglespotConsent(Context context) {
                boolean singlespotConsent = computeSinglespotConsent(context);
                if (singlespotConsent != getSinglespotConsent(ConsentsManager.this)) {
                    changeListener.executeWhenPreferenceHasChanged(context);
                    setSinglespotFlag(ConsentsManager.this, singlespotConsent);
                }
            }

            // Writes the recomputed value to the store without calling the ConsentChangeListener.
            @Override
            public void syncSinglespotConsent(Context context) {
                boolean singlespotConsent = computeSinglespotConsent(context);
                if (singlespotConsent != getSinglespotConsent(ConsentsManager.this)) {
                    getManagerStore(ConsentsManager.this).setSinglespotConsent(singlespotConsent, context);
                    setCmpConsent(ConsentsManager.this, singlespotConsent);
                }
            }

            // Treats the store's geo media consent as whether a key is provided, and also requires
            // publisher consent for 1.
            @Override
            public void updateGeoMediaConsent(Context context) {
                boolean isGeoMediaKeyProvided = getManagerStore(ConsentsManager.this).getGeoMediaConsent(context);
                boolean geoMediaConsent = hasPurpose1Stored(ConsentsManager.this, context) && isGeoMediaKeyProvided;
                if (geoMediaConsent != getGeoMediaConsent(ConsentsManager.this)) {
                    changeListener.executeWhenPreferenceHasChanged(context);
                    setGeoMediaConsent(ConsentsManager.this, geoMediaConsent);
                }
            }

            @Override
            public void notifyPreferenceChanged(Context context) {
                changeListener.executeWhenPreferenceHasChanged(context);
            }

            // Same rule as geo media, but the key-provided value arrives as a parameter instead of
            // coming from the store.
            @Override
            public void updateGeoDataConsent(Context context, boolean isGeoDataConsent) {
                boolean geoDataConsent = hasPurpose1Stored(ConsentsManager.this, context) && isGeoDataConsent;
                if (geoDataConsent != getGeoDataConsent(ConsentsManager.this)) {
                    changeListener.executeWhenPreferenceHasChanged(context);
                    setGeoDataConsent(ConsentsManager.this, geoDataConsent);
                }
            }

        };
    }

    /**
     * Three-state holder for consent chosen before the manager exists. Unknown means the value was
     * never set, and applyPreInitConsent skips it.
     */
    public static class PreInitConsentValue {
        @Keep
        public enum Value {
            Unknown, No, Yes
        }

        public PreInitConsentValue() {
            geoMedia = Value.Unknown;
            geoData = Value.Unknown;
            singlespot = Value.Unknown;
        }

        public void setGeoMediaValue(boolean value) { geoMedia = value ? Value.Yes : Value.No; }
        public void setGeoDataValue(boolean value) { geoData = value ? Value.Yes : Value.No; }
        public void setSinglespotValue(boolean value) { singlespot = value ? Value.Yes : Value.No; }

        public Value geoMedia;
        public Value geoData;
        public Value singlespot;
    }

    /**
     * Static, so values set before any ConsentsManager is built last until applyPreInitConsent
     * consumes and clears them.
     */
    public static PreInitConsentValue pendingConsent = null;

    public static PreInitConsentValue getPreInitConsentValue() {
        if (pendingConsent == null) {
            pendingConsent = new PreInitConsentValue();
        }
        return pendingConsent;
    }

    public boolean hasAnyConsent(Context context) {
        return computeGeoDataConsent(context) || computeGeoMediaConsent(context);
    }

    /**
     * Static, so it reads through a new ConsentStorageImpl rather than the instance's store. When
     * the decoded string reports version 2, it needs both the vendor check (isCmpVendorConsent)
     * and purpose 1 consent; otherwise the vendor check alone decides. For example, version 2 with
     * the vendor check true and purpose 1 absent gives false, while another version with the
     * vendor check true gives true.
     */
    public static boolean computeSinglespotConsent(Context context) {
        final ConsentStorageImpl store = new ConsentStorageImpl();
        final String consentString = store.getConsentStringValue(context);
        boolean isConsentStringOK = ConsentStringDecoder
                .decode(consentString)
                .getTcfVersion() == 2;

        boolean isCmpVendorConsent = ConsentsManager.isCmpVendorConsent(context);

        return isConsentStringOK ?
                isCmpVendorConsent && ConsentsManager.hasPurposeConsent(1, consentString) :
                isCmpVendorConsent;
    }

    /**
     * The ternary's condition is the whole test of version 2 together with getAllowEuConsent. When
     * both hold, consent needs publisher consent for 1, purpose 9 consent and
     * isAllowedByRestriction(435, 9) false; otherwise getUseNonStandardStacks decides alone. For
     * example, version 2 with EU consent disallowed falls back to the store flag even if purpose 9
     * is granted.
     */
    public static boolean computeGeoDataConsent(Context context) {
        final ConsentStorageImpl store = new ConsentStorageImpl();
        final ConsentData consentData = ConsentStringDecoder.decode(store.getConsentStringValue(context));
        boolean isConsentStringOK = consentData.getTcfVersion() == 2;

        return isConsentStringOK && store.getAllowEuConsent(context) ?
                consentData.hasPublisherConsent(1) &&
                        (consentData.hasPurposeConsent(9) &&
                                !consentData.isAllowedByRestriction(435, 9)) :
                store.getUseNonStandardStacks(context);
    }

    /**
     * && binds tighter than ||, so on version 2 this needs publisher consent for 1 and at least
     * one of purposes 3, 4 or 7 that is granted and not flagged by isAllowedByRestriction(435, n).
     * For example, purpose 3 absent and purpose 4 granted and not flagged gives true. Other
     * versions fall back to getPublisherNeedsConsent.
     */
    public static boolean computeGeoMediaConsent(Context context) {
        final ConsentStorageImpl store = new ConsentStorageImpl();
        final ConsentData consentData = ConsentStringDecoder.decode(store.getConsentStringValue(context));
        boolean isConsentStringOK = consentData.getTcfVersion() == 2;

        return isConsentStringOK ?
                consentData.hasPublisherConsent(1) &&
                        (consentData.hasPurposeConsent(3) &&
                                !consentData.isAllowedByRestriction(435, 3) ||
                                consentData.hasPurposeConsent(4) &&
                                        !consentData.isAllowedByRestriction(435, 4) ||
                                consentData.hasPurposeConsent(7) &&
                                        !consentData.isAllowedByRestriction(435, 7)) :
                store.getPublisherNeedsConsent(context);
    }

    /**
     * Decodes the stored string and asks hasPurposeLegitimateInterest for 435. This is the vendor
     * check behind singlespot consent and syncConsentToStore.
     */
    public static boolean isCmpVendorConsent(Context context) {
        return hasLegitimateInterest(435, new ConsentStorageImpl().getConsentStringValue(context));
    }

    /**
     * Each has* helper decodes the given string afresh. hasVendorConsent asks the decoded data for
     * publisher consent, hasVendorFlag asks for vendor consent and hasPurposeFlag asks for vendor
     * legitimate interest.
     */
    public static boolean hasPurposeConsent(int purpose, String consentString) {
        return ConsentStringDecoder.decode(consentString).hasPurposeConsent(purpose);
    }

    public static boolean hasVendorConsent(int vendor, String consentString) {
        return ConsentStringDecoder.decode(consentString).hasPublisherConsent(vendor);
    }
    public static boolean hasVendorFlag(int vendor, String consentString) {
        return ConsentStringDecoder.decode(consentString).hasVendorConsent(vendor);
    }
    public static boolean hasLegitimateInterest(int vendor, String consentString) {
        return ConsentStringDecoder.decode(consentString).hasPurposeLegitimateInterest(vendor);
    }
    public static boolean hasPurposeFlag(int vendor, String consentString) {
        return ConsentStringDecoder.decode(consentString).hasVendorLegitimateInterest(vendor);
    }

    /**
     * These static accessors let the anonymous observer read and write the cached fields. Each
     * setter returns the value it assigned.
     */
    private static boolean getSinglespotConsent(ConsentsManager consentsManager) {
        return consentsManager.singlespotConsent;
    }

    private static boolean hasPurpose1Stored(ConsentsManager consentsManager, Context context) {
        return consentsManager.hasPurpose1Consent(context);
    }

    /**
     * Publisher consent for 1 in the stored string, via hasVendorConsent. It is the gate shared by
     * the observer's cmp and geo updates.
     */
    public final boolean hasPurpose1Consent(Context context) {
        return hasVendorConsent(1, new ConsentStorageImpl().getConsentStringValue(context));
    }

    private static boolean setSinglespotFlag(ConsentsManager consentsManager, boolean singlespotFlag) {
        return consentsManager.singlespotConsent = singlespotFlag;
    }

    private static ConsentStorageApi getManagerStore(ConsentsManager consentsManager) { return consentsManager.store; }

    private static boolean getCmpConsent(ConsentsManager consentsManager) {
        return consentsManager.cmpConsent;
    }

    private static boolean setCmpConsent(ConsentsManager consentsManager, boolean cmpConsent) {
        return consentsManager.cmpConsent = cmpConsent;
    }

    private static boolean getGeoMediaConsent(ConsentsManager consentsManager) { return consentsManager.geoMediaConsent; }

    private static boolean setGeoMediaConsent(ConsentsManager consentsManager, boolean geoMediaConsent) {
        return consentsManager.geoMediaConsent = geoMediaConsent;
    }

    private static boolean getGeoDataConsent(ConsentsManager consentsManager) {
        return consentsManager.geoDataConsent;
    }

    private static boolean setGeoDataConsent(ConsentsManager consentsManager, boolean geoDataConsent) {
        return consentsManager.geoDataConsent = geoDataConsent;
    }

    public ConsentStorageApi getStore() { return store; }
}
