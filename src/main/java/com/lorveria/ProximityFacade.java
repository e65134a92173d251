/*
 * Public static API that checks its input and then passes work to a shared ProximityManager, or
 * reads and writes consent and preference storage directly. An init method must run first:
 * initManager saves keys and modes, stores the manager in the static field and copies its dialog.
 * Most later calls return early, return false or return an empty string while that field is null
 * or the context is null. Consent setters called before init are kept in ConsentsManager's
 * pre-init holder instead. Place, department and local-channel results reach the app through
 * callbacks or receivers registered on LocalBroadcastManager.
 */
package com.lorveria;

import app.device.ActivationState;
import app.device.SptPreferences;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorveria.consents.ConsentsManager;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStorage;
import com.lorveria.iab.ConsentStorageImpl;
import com.lorveria.toolbox.SPTExtraIds;

import app.evtaza.EvtaZaFacade;

import org.json.JSONObject;

/**
 * Static entry points that check their input and delegate to {@link ProximityManager}.
 */
public abstract class ProximityFacade {

    /**
     * Shared manager that every delegating method reads; it stays null until initManager assigns
     * it, and most methods treat null as "not initialised".
     */
    public static ProximityManager proximityManager;

    /**
     * A copy of proximityManager.evtaZa. It is refreshed only by updateLocationDialog, so it
     * must be refreshed again if the manager's dialog changes.
     */
    public static EvtaZaFacade locationDialog;

    /**
     * Must run after proximityManager is assigned, because it reads the field directly;
     * initManager calls it right after getInstance so the copy tracks the current manager.
     */
    public static void updateLocationDialog() {
        locationDialog = proximityManager.evtaZa;
    }

    /**
     * Returns true when the request has to be ignored (no context or SDK not initialised).
     */
    public static boolean isNotReady(@Nullable Context context) {
        // Both checks return true, so callers must return on true; only the log text tells a null
        // context apart from a missing manager.
        if (context == null) {
            LogManager.error("ProximityKit", "The context is null, ignoring request");
            return true;
        }
        if (proximityManager == null) {
            LogManager.error("ProximityKit", "Your context is null, ignoring request");
            return true;
        }

        return false;
    }

    /**
     * Returns the value stored under the "com.lorveria.ApiKey" meta-data entry of this app's own
     * manifest; Bundle.getString gives null when that entry is absent.
     */
    @Nullable
    public static String getApiKey(@NonNull Context context) {
        try {
            // Looks up this package's own ApplicationInfo with GET_META_DATA so that metaData is
            // filled in.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String key = bundle.getString("com.lorveria.ApiKey");
            return key;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.debug("SPTSdkConfigState", "Northwind could not find the key or secret from the Manifest");
            return null;
        }
    }

    /**
     * Same lookup as getApiKey, but reads the "com.lorveria.ApiSecret" entry; null when the
     * package lookup fails or the entry is absent.
     */
    @Nullable
    public static String getApiSecret(@NonNull Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            String secret = bundle.getString("com.lorveria.ApiSecret");
            return secret;
        } catch (PackageManager.NameNotFoundException e) {
            LogManager.debug("SPTSdkConfigState", "Northwind could not find the key or secret from the Manifest");
            return null;
        }
    }

    /**
     * Saves the init settings into SptPreferences and marks GDPR state, before any manager exists;
     * a null context skips everything, with no log.
     */
    public static void applyInitConfig(@Nullable Context context,
                                LorveRia.LocationRequestMode locationRequestMode, LorveRia.CmpMode cmpMode,
                                String apiKey, String apiSecret) {
        if (context == null) {
            return;
        }
        // Any CMP mode other than notCmp stores CMPGDPREnabled as the subject-to-GDPR value, which
        // isSubjectToGdpr later reports as true.
        if (cmpMode != LorveRia.CmpMode.notCmp) {
            new ConsentStorageImpl().setSubjectToGdprAndStore(ConsentStorage.SubjectToGdpr.CMPGDPREnabled, context);
        }
        // A non-Activity context only triggers warnings for serverBased and atLaunch; the settings
        // are still saved below.
        if (!(context instanceof Activity)) {
            if (locationRequestMode == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "An activity shall be passed as context in init methods if 'LocationRequestMode.serverBased' is used !!! Location permissions won't be requested");
            }
            if (cmpMode == LorveRia.CmpMode.atLaunch) {
                LogManager.warn("ProximityKit", "An activity shall be passed as context in init methods if 'CmpMode.atLaunch' is used !!! Consents won't be requested");
            }
        }
        // Key, secret and both modes are written every time, so calling init again overwrites the
        // earlier values, including with null keys.
        SptPreferences.saveApiKey(context, apiKey);
        SptPreferences.saveApiSecret(context, apiSecret);
        SptPreferences.saveLocationRequestMode(context, locationRequestMode);
        SptPreferences.saveCmpMode(context, cmpMode);
    }

    /**
     * Reads the key and secret from the manifest and uses the defaults onDemand and notCmp, with
     * no handler or migration data.
     */
    public static synchronized void initFromManifest(@Nullable Context context) {
        Log.d("SDK", "init method #31");
        // Both config objects are null, so migrateCmpConfig does nothing on this path.
        initManager(context, LorveRia.LocationRequestMode.onDemand, LorveRia.CmpMode.notCmp, getApiKey(context), getApiSecret(context), null, null, null);
    }

    /**
     * Caller supplies the modes and keys; no CMP handler is set and no migration runs.
     */
    public static synchronized void initSimple(@Nullable Context context,
                                        LorveRia.LocationRequestMode locationRequestMode, LorveRia.CmpMode cmpMode,
                                        String apiKey, String apiSecret) {
        Log.d("SDK", "init method #12");
        initManager(context, locationRequestMode, cmpMode, apiKey, apiSecret, null, null, null);
    }

    /**
     * Caller supplies the keys; the modes default to onDemand and notCmp, as in initFromManifest.
     */
    public static synchronized void initWithKeys(@Nullable Context context, String apiKey, String apiSecret) {
        Log.d("SDK", "init method #11");
        initManager(context, LorveRia.LocationRequestMode.onDemand, LorveRia.CmpMode.notCmp, apiKey, apiSecret, null, null, null);
    }

    /**
     * Caller supplies the modes; the key and secret come from manifest meta-data.
     */
    public static synchronized void initWithModes(@Nullable Context context,
                                           LorveRia.LocationRequestMode locationRequestMode, LorveRia.CmpMode cmpMode) {
        Log.d("SDK", "init method #32");
        initManager(context, locationRequestMode, cmpMode, getApiKey(context), getApiSecret(context), null, null, null);
    }

    /**
     * Same as initWithModes, but also installs a CMP events handler on the manager after init.
     */
    public static synchronized void initWithModesAndHandler(@Nullable Context context,
                                                     LorveRia.LocationRequestMode locationRequestMode, LorveRia.CmpMode cmpMode,
                                                     LorveRia.CMPEventsHandler cmpEventsHandler) {
        Log.d("SDK", "init method #33");
        initManager(context, locationRequestMode, cmpMode, getApiKey(context), getApiSecret(context), cmpEventsHandler, null, null);
    }

    /**
     * Caller supplies the modes, the keys and a CMP events handler; no migration data is passed.
     */
    public static synchronized void initWithHandler(@Nullable Context context,
                                             LorveRia.LocationRequestMode locationRequestMode, LorveRia.CmpMode cmpMode,
                                             String apiKey, String apiSecret, LorveRia.CMPEventsHandler cmpEventsHandler) {
        Log.d("SDK", "init method #13");
        initManager(context, locationRequestMode, cmpMode, apiKey, apiSecret, cmpEventsHandler, null, null);
    }

    /**
     * Shared body of every init method. None of the wrappers above passes config objects, so
     * migration only happens when this is called directly with both JSON objects.
     */
    public static synchronized void initManager(@Nullable Context context,
                                         LorveRia.LocationRequestMode locationRequestMode, LorveRia.CmpMode cmpMode,
                                         String apiKey, String apiSecret, LorveRia.CMPEventsHandler cmpEventsHandler,
                                         @Nullable JSONObject cmpConfig, @Nullable JSONObject geoConfig) {
        if (context == null) {
            return;
        }
        // Preferences are saved before the manager is fetched, so they are already stored when
        // getInstance runs.
        applyInitConfig(context, locationRequestMode, cmpMode, apiKey, apiSecret);
        // Assigns the shared field. Calls made after this line may use proximityManager without a
        // null check.
        proximityManager = ProximityManager.getInstance(context);
        // Refreshes the locationDialog copy from the manager just obtained.
        updateLocationDialog();
        // Runs after the manager is set, because migrateCmpConfig calls proximityManager without a
        // null check.
        migrateCmpConfig(context, cmpConfig, geoConfig, cmpMode);
        // A null handler leaves any handler already on the manager unchanged.
        if (cmpEventsHandler != null) {
            proximityManager.setCmpEventsHandler(cmpEventsHandler);
        }
    }


    /**
     * Sends CMP and geo-data config to the manager only when both objects are present and a CMP
     * mode is in use. With only one object nothing happens and nothing is logged.
     */
    public static void migrateCmpConfig(@Nullable Context context,
                                 @Nullable JSONObject cmpConfig,
                                 @Nullable JSONObject geoDataConfig,
                                 LorveRia.CmpMode cmpMode) {
        if (context == null) {
            return;
        }
        if (geoDataConfig != null && cmpConfig != null) {
            // With notCmp the data is dropped and only a warning is logged; it needs
            // proximityManager to be set already whenever both objects are non-null.
            if (cmpMode != LorveRia.CmpMode.notCmp) {
                proximityManager.sendCmpData(context, cmpConfig, geoDataConfig);
            } else {
                LogManager.warn("ProximityKit", "Call confCmpMigration only if Northwind is used as CMP");
            }
        }
    }

    /**
     * Synchronized with the init methods, so it cannot run in the middle of initManager.
     */
    public static synchronized void setGeoDataHandler(@Nullable LorveRia.GeoDataHandler handler) {
        // A null handler is rejected with the same "before initialisation" warning as a missing
        // manager.
        if (proximityManager == null || handler == null) {
            LogManager.warn("LorveRia", "setGeoDataHandlers() called before SDK Initialisation.");
            return;
        }
        LogManager.info("ProximityKit", "Calling setGeoDataHandlers");
        proximityManager.setGeoDataHandler(handler);
    }

    /**
     * Once initialised, activation goes through the manager. Before that, the flag is written
     * straight to ActivationState on the application context, so the choice is stored even before
     * init.
     */
    public static void activate(@Nullable Context context) {
        LogManager.debug("ProximityKit", "Calling activate");
        if (proximityManager != null) {
            proximityManager.setActivate(context,true);
        } else {
            ActivationState.setActivated(true, context.getApplicationContext());
        }
    }

    /**
     * Mirror of activate: writes false through the manager when initialised, otherwise directly to
     * ActivationState.
     */
    public static void deactivate(@Nullable Context context) {
        LogManager.debug("ProximityKit", "Calling deactivate");
        if (proximityManager != null) {
            proximityManager.setActivate(context,false);
        } else {
            ActivationState.setActivated(false, context.getApplicationContext());
        }
    }

    /**
     * Always reads ActivationState and never the manager, so it reflects values stored before init
     * as well.
     */
    public static boolean isActivated(@Nullable Context context) {
        LogManager.debug("ProximityKit", "Calling isActivated");
        return ActivationState.isActivated(context.getApplicationContext());
    }

    /**
     * Does nothing unless both the context and the manager exist; collection itself is the
     * manager's job.
     */
    public static void startProximity(@Nullable Context context) {
        if (isNotReady(context)) {
            return;
        }

        proximityManager.startGeoDataCollection(context);
    }

    /**
     * False for a null context. Otherwise true only when the stored value is CMPGDPREnabled, which
     * applyInitConfig writes for any CMP mode; every other stored value gives false.
     */
    public static boolean isSubjectToGdpr(@Nullable Context context) {
        LogManager.debug("ProximityKit", "Calling isSubjectToGDPR");
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        switch (new ConsentStorageImpl().getSubjectToGdprValue(appContext)) {
            case CMPGDPREnabled:
                return true;
            default:
                return false;
        }
    }

    /**
     * Computes the value from stored consents on the application context; it does not need the
     * manager, so it also works before init.
     */
    public static boolean getGeoDataConsent(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getGeoDataConsent");
        return ConsentsManager.computeGeoDataConsent(appContext);

    }

    /**
     * Like getGeoDataConsent, this needs only a context, not the manager; the result comes from
     * ConsentsManager.computeSdkVendorConsent.
     */
    public static boolean getSdkVendorConsent(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getSinglespotConsent");
        return ConsentsManager.computeSdkVendorConsent(appContext);
    }

    /**
     * Returns true only when the value was written to storage. False covers a null context, a
     * value held until init, and CMP mode.
     */
    public static boolean setGeoDataConsent(@Nullable Context context, boolean consent) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        // Before init the value goes to the pre-init holder and false is returned, even though the
        // value is kept.
        if (proximityManager == null) {
            ConsentsManager.getPreInitConsentValue().setGeoDataConsent(consent);
            return false;
        }
        // When the saved CMP setting is on, the publisher may not set this value, so the call is
        // refused.
        if (SptPreferences.isCmp(appContext)) {
            Log.d("ProximityKit", " - setGeoDataConsent can only be called if LorveRia is not used as CMP");
            return false;
        }
        LogManager.debug("ProximityKit", "Calling setGeoDataConsent as: " + consent);
        // Stored as a publisher custom consent; getGeoDataConsent later derives its answer from
        // storage through ConsentsManager.
        new ConsentStorageImpl().setPublisherCustomConsents(consent, appContext);
        return true;
    }

    /**
     * Needs only a context; the result comes from ConsentsManager.computeGeoMediaConsent on the
     * application context.
     */
    public static boolean getGeoMediaConsent(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getGeoMediaConsent");
        return ConsentsManager.computeGeoMediaConsent(appContext);
    }

    /**
     * Same three early exits as setGeoDataConsent: null context, value held in the pre-init
     * holder, and CMP mode refusal.
     */
    public static boolean setGeoMediaConsent(@Nullable Context context, boolean consent) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (proximityManager == null) {
            ConsentsManager.getPreInitConsentValue().setGeoMediaConsent(consent);
            return false;
        }
        if (SptPreferences.isCmp(appContext)) {
            Log.d("LorveRia", " - setGeoMediaConsent can only be called if LorveRia is not used as CMP");
            return false;
        }
        LogManager.debug("ProximityKit", "Calling setGeoMediaConsent as: " + consent);
        LogManager.warn("ProximityKit", "Warning: If your CMP provider is using IABTcf v2, this function will have no effect on the sdk behavior");
        // Stored as the publisher default consent; the warning above says an IAB TCF v2 CMP may
        // override its effect.
        new ConsentStorageImpl().setPublisherConsentDefault(consent, appContext);
        return true;
    }

    /**
     * Same gate order as the other setters, but the final write goes through the manager instead
     * of ConsentStorageImpl.
     */
    public static boolean setSdkVendorConsent(@Nullable Context context, boolean consent) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (proximityManager == null) {
            ConsentsManager.getPreInitConsentValue().setSdkVendorConsent(consent);
            return false;
        }
        if (SptPreferences.isCmp(appContext)) {
            Log.d("ProximityKit", "-setSinglespotConsent can only be called if LorveRia is not used as CMP");
            return false;
        }
        LogManager.debug("ProximityKit", "Calling setSinglespotConsent as: " + consent);
        // Reached only when proximityManager is non-null, because the pre-init branch above has
        // already returned.
        proximityManager.setConsentsValue(appContext, consent);
        return true;
    }

    /**
     * Returns "" for a null context; otherwise whatever consent string is stored for the
     * application context.
     */
    public static String getIabConsentString(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getIABConsentString");
        return new ConsentStorageImpl().getConsentStringValue(appContext);
    }

    /**
     * Returns "" for a null context; otherwise the stored purpose consents read by
     * ConsentStorageImpl.
     */
    public static String getIabParsedPurposeConsents(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getIABParsedPurposeConsents");
        return new ConsentStorageImpl().getPurposeConsents(appContext);
    }

    /**
     * Reads the stored consent string and passes vendorId with it to
     * ConsentsManager.hasPurposeFlag; false for a null context.
     */
    public static boolean isIabVendorConsentGivenLegacy(@Nullable Context context, int vendorId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABVendor for IABVendor: " + vendorId);
        String iabConsentString = new ConsentStorageImpl().getConsentStringValue(appContext);
        return ConsentsManager.hasPurposeFlag(vendorId, iabConsentString);
    }

    /**
     * Returns "" for a null context; otherwise the stored vendor consents read by
     * ConsentStorageImpl.
     */
    public static String getIabParsedVendorConsents(@Nullable Context context) {
        if (context == null) {
            return "";
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling getIABParsedVendorConsents");
        return new ConsentStorageImpl().getVendorConsents(appContext);
    }

    /**
     * Reads the stored consent string and passes vendorId with it to
     * ConsentsManager.hasLegitimateInterest.
     */
    public static boolean isIabVendorConsentGiven(@Nullable Context context, int vendorId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABVendor for IABVendor: " + vendorId);
        String iabConsentString = new ConsentStorageImpl().getConsentStringValue(appContext);
        return ConsentsManager.hasLegitimateInterest(vendorId, iabConsentString);
    }

    /**
     * Reads the stored consent string and passes the id with it to
     * ConsentsManager.hasVendorConsent.
     */
    public static boolean isIabPurposeConsentGiven(@Nullable Context context, int PurposeId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABPurpose for IABPurpose: " + PurposeId);
        String iabConsentString = new ConsentStorageImpl().getConsentStringValue(appContext);
        return ConsentsManager.hasVendorConsent(PurposeId, iabConsentString);
    }

    /**
     * Reads the stored consent string and passes the id with it to ConsentsManager.hasVendorFlag.
     */
    public static boolean isIabPurposeFlagSet(@Nullable Context context, int PurposeId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABPurpose for IABPurpose: " + PurposeId);
        String iabConsentString = new ConsentStorageImpl().getConsentStringValue(appContext);
        return ConsentsManager.hasVendorFlag(PurposeId, iabConsentString);
    }

    /**
     * Reads the stored consent string and passes the id with it to
     * ConsentsManager.hasPurposeConsent.
     */
    public static boolean isIabPurposeAllowed(@Nullable Context context, int PurposeId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForIABPurpose for IABPurpose: " + PurposeId);
        String iabConsentString = new ConsentStorageImpl().getConsentStringValue(appContext);
        return ConsentsManager.hasPurposeConsent(PurposeId, iabConsentString);
    }

    /**
     * Looks up the stored publisher custom consent for this string id; false for a null context.
     */
    public static boolean isCustomPurposeConsentGiven(@Nullable Context context, String PurposeId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForCustomPurpose for purpose: " + PurposeId);
        return new ConsentStorageImpl().getPublisherCustomConsents(PurposeId, appContext);
    }

    /**
     * Looks up the stored publisher restriction value for this vendor id; false for a null
     * context.
     */
    public static boolean isConsentGivenForCustomVendor(@Nullable Context context, String vendorId) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForCustomVendor for vendor: " + vendorId);
        return new ConsentStorageImpl().getPublisherRestrictionValue(vendorId, appContext);
    }

    /**
     * Relies on an init method having set proximityManager, since only the context is checked
     * here.
     */
    public static boolean isConsentGivenForPurposeStack(@Nullable Context context, int IABPurposeStack) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        LogManager.debug("ProximityKit", "Calling isConsentGivenForPurposeStack for IABPurposeStack: " + IABPurposeStack);
        return proximityManager.isFlagEnabled(appContext, IABPurposeStack);
    }


    /**
     * Registers a CUSTOM place callback. A null config is replaced by the default config, and the
     * caller's config object is changed in place before being handed to getPlaces.
     */
    public static void setCustomPlaceCallback(@Nullable Context context, SPTPlaceCallbackConfig callback) {
        if (isNotReady(context)) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling setCustomPlaceCallback");
        if (callback == null) {
            callback = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        // An id of 0 only logs a warning; the registration still goes ahead.
        if (callback.getId() == 0) {
            Log.w("ProximityKit", "No id set for PlaceCallback");
        }
        // Sets the transition to its own current value, so the caller's ENTER or EXIT choice is
        // kept; only the type is forced.
        callback.setTransition(callback.getTransition());
        callback.setType(SPTPlaceCallbackConfig.PlaceType.CUSTOM);
        proximityManager.getPlaces(context, callback);
    }

    /**
     * Forces ENTER and WORK on the given or default config, overwriting any transition or type the
     * caller set.
     */
    public static void setEnterWorkCallback(@Nullable Context context, SPTPlaceCallbackConfig callback) {
        if (isNotReady(context)) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling setEnterWorkCallback");
        if (callback == null) {
            callback = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        callback.setTransition(SPTPlaceCallbackConfig.PlaceTransition.ENTER);
        callback.setType(SPTPlaceCallbackConfig.PlaceType.WORK);
        proximityManager.getPlaces(context, callback);
    }

    /**
     * Forces ENTER and HOME on the given or default config before handing it to getPlaces.
     */
    public static void setEnterHomeCallback(@Nullable Context context, SPTPlaceCallbackConfig callback) {
        if (isNotReady(context)) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling setEnterHomeCallback");
        if (callback == null) {
            callback = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        callback.setTransition(SPTPlaceCallbackConfig.PlaceTransition.ENTER);
        callback.setType(SPTPlaceCallbackConfig.PlaceType.HOME);
        proximityManager.getPlaces(context, callback);
    }

    /**
     * Forces EXIT and WORK on the given or default config before handing it to getPlaces.
     */
    public static void setExitWorkCallback(@Nullable Context context, SPTPlaceCallbackConfig callback) {
        if (isNotReady(context)) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling setExitWorkCallback");
        if (callback == null) {
            callback = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        callback.setTransition(SPTPlaceCallbackConfig.PlaceTransition.EXIT);
        callback.setType(SPTPlaceCallbackConfig.PlaceType.WORK);
        proximityManager.getPlaces(context, callback);
    }

    /**
     * Forces EXIT and HOME on the given or default config before handing it to getPlaces.
     */
    public static void setExitHomeCallback(@Nullable Context context, SPTPlaceCallbackConfig callback) {
        if (isNotReady(context)) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling setExitHomeCallback");
        if (callback == null) {
            callback = SPTPlaceCallbackConfig.getDefaultConfig();
        }
        callback.setTransition(SPTPlaceCallbackConfig.PlaceTransition.EXIT);
        callback.setType(SPTPlaceCallbackConfig.PlaceType.HOME);
        proximityManager.getPlaces(context, callback);
    }

    /**
     * The interval is passed to the manager unchanged; no range check is done here.
     */
    public static void setDepartmentChangeCallback(@Nullable Context context, int interval) {
        if (isNotReady(context)) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling setDepartmentChangeCallback");

        proximityManager.setDepartmentInterval(context,interval);
    }

    /**
     * A null receiver is ignored. Otherwise the receiver gets only in-process broadcasts carrying
     * the place-callback action.
     */
    public static void registerPlaceBroadcastReceiver(@Nullable Context context, BroadcastReceiver receiver) {
        if (isNotReady(context)) {
            return;
        }
        if (receiver == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling registerPlaceBroadcastReceiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.singlespot.broadcast.PLACE_CALLBACK");
        // Registration is on LocalBroadcastManager, so removing the receiver must also go through
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * False before init; otherwise the manager reports whether this place type is enabled.
     */
    public static boolean isPlaceCallbackAvailable(@Nullable Context context, SPTPlaceCallbackConfig.PlaceType placeType) {
        if (isNotReady(context)) {
            return false;
        }

        LogManager.debug("ProximityKit", "Calling isPlaceCallbackAvailable: " + placeType.toString());
        return proximityManager.isPlaceTypeEnabled(context, placeType);
    }

    /**
     * Needs no context; it answers false until init and then asks the manager whether the place
     * type is available.
     */
    public static boolean isAtPlace(SPTPlaceCallbackConfig.PlaceType placeType) {
        if (proximityManager == null) {
            return false;
        }

        LogManager.debug("ProximityKit", "Calling isAtPlace: " + placeType.toString());
        return proximityManager.isPlaceTypeAvailable(placeType);
    }

    /**
     * A null callback is ignored, because the result is delivered only through it.
     */
    public static void getDepartment(@Nullable Context context, LorveRia.Departments.DepartmentCallback callback) {
        if (isNotReady(context)) {
            return;
        }
        if (callback == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling getDepartment");

        proximityManager.getDepartment(context, callback);
    }

    /**
     * Same pattern as registerPlaceBroadcastReceiver, but for the department-callback action.
     */
    public static void registerDepartmentBroadcastReceiver(Context context, BroadcastReceiver receiver) {
        if (isNotReady(context)) {
            return;
        }
        if (receiver == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling registerDepartmentBroadcastReceiver");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.singlespot.broadcast.DEPARTMENT_CALLBACK");
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
    }

    /**
     * Null ids are ignored. The manager receives the application context rather than the caller's
     * context.
     */
    public static void setExtraIds(Context context, SPTExtraIds extraIds) {
        if (isNotReady(context)) {
            return;
        }
        if (extraIds == null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        proximityManager.setExtraIds(appContext, extraIds);
    }

    /**
     * False covers an unready SDK, any exception from the manager, and the manager's own false
     * result.
     */
    public static boolean startCmp(Activity activity) {
        LogManager.debug("ProximityKit", "Calling startCmp");
        if (isNotReady(activity)) {
            return false;
        }
        try {
            return proximityManager.startCmp(activity);
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start startCmp");
        }

        return false;
    }

    /**
     * Same contract as startCmp: false when not ready, on any caught exception, or when the
     * manager returns false.
     */
    public static boolean openCmpSettings(Activity activity) {
        if (isNotReady(activity)) {
            return false;
        }

        try {
            return proximityManager.openCmpSettings(activity);
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start openCMPSettings");
        }
        return false;
    }

    /**
     * True means the manager call finished without throwing, not that any permission was granted.
     * An exception and the uninitialised case both end in the final warning and false.
     */
    public static boolean updatePermissions(Activity activity, String[] androidPermissionKeys) {
        if (proximityManager != null) {
            try {
                proximityManager.updatePermissions(activity, androidPermissionKeys);
                LogManager.debug("ProximityKit", "Calling updateAndroidPermissions");
                return true;
            } catch (Exception e) {
                LogManager.error("ProximityKit", "Couldn't start updatePermission");
            }
        }
        LogManager.warn("ProximityKit", "updatePermission called before initialisation");
        return false;
    }

    /**
     * In serverBased mode this returns false before the manager is checked. Otherwise it returns
     * the manager's result, or false when the manager or the activity is missing.
     */
    public static boolean requestBackgroundLocation(Activity activity) {

        try {
            // The mode is read from the preferences that applyInitConfig saved.
            if (SptPreferences.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "The SDK config is set to ServerBased");
                return false;
            }
            if (proximityManager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestBackgroundLocPermission");
                return proximityManager.requestBackgroundLocPermission(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestBackgroundLocPermission");
        }

        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }

    /**
     * Same gating as requestBackgroundLocation, but asks the manager for foreground location
     * permission.
     */
    public static boolean requestForegroundLocation(Activity activity) {
        try {
            if (SptPreferences.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "The SDK config is set to ServerBased");
                return false;
            }
            if (proximityManager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestBackgroundLocPermission");
                return proximityManager.requestForegroundLocPermission(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestForegroundLocPermission");
        }

        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }

    /**
     * Same gating as requestBackgroundLocation, but uses the manager's variant that shows no
     * dialog.
     */
    public static boolean requestBackgroundLocationNoDialog(Activity activity) {
        try {
            if (SptPreferences.getLocationRequestMode(activity) == LorveRia.LocationRequestMode.serverBased) {
                LogManager.warn("ProximityKit", "The SDK config is set to ServerBased");
                return false;
            }
            if (proximityManager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestBackgroundLocPermission");
                return proximityManager.requestBackgroundLocPermissionNoDialog(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestBackgroundLocPermissionNoDialog");
        }

        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }


    /**
     * Has no location-mode check, unlike the three methods above, and delegates to
     * requestOnDemandServerBasedLoc in every mode.
     */
    public static boolean requestLocationPermissions(Activity activity) {
        try {
            if (proximityManager != null && activity != null) {
                LogManager.debug("ProximityKit", "Calling requestLocationPermissions");
                return proximityManager.requestOnDemandServerBasedLoc(activity);
            }
        } catch (Exception e) {
            LogManager.error("ProximityKit", "Couldn't start requestLocationPermissions");
        }

        LogManager.warn("ProximityKit", "requestLocationPermissions called before initialisation");
        return false;
    }


    /**
     * Fetches the manager through ProximityManager.getInstance instead of the static field, so
     * this method neither reads nor sets proximityManager.
     */
    public static void getLocalChannels(@Nullable Context context, SPTLocalChannels.Callback callback) {
        if (context == null) {
            return;
        }

        LogManager.debug("ProximityKit", "Calling getLocalChannels");
        ProximityManager.getInstance(context).getLocalChannels(context, callback);
    }

    /**
     * Registers the receiver for SPTLocalChannels.BROADCAST_ACTION_KEY; a null context or a null
     * receiver returns with nothing done.
     */
    public static void registerLocalChannelsListener(@Nullable Context context, BroadcastReceiver localChannelsReceiver) {
        if (context == null) {
            return;
        }
        if (localChannelsReceiver == null) {
            return;
        }
        LogManager.debug("ProximityKit", "Calling registerLocalChannelsListener");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SPTLocalChannels.BROADCAST_ACTION_KEY);

        LocalBroadcastManager.getInstance(context).registerReceiver(localChannelsReceiver, intentFilter);
        // After the receiver is registered, local data on the manager instance is cleared on every
        // call.
        ProximityManager.getInstance(context).clearLocalData(context);
    }
}
