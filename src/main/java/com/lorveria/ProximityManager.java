/*
 * Central entry point that builds the device, API, consent, geodata, location, permission and CMP
 * managers and then decides when device data, geo data, beacon events and error reports go to the
 * server. getInstance creates one instance, whose constructor runs finishInit on the calling
 * thread and starts the GAID fetch. The IDFV and GAID callbacks each advance permissionState, and
 * once both have arrived startCollectingDataIfReady starts location updates and the uploads. Each
 * received location is enriched, saved by geoManager and, if saved, triggers geo and beacon
 * uploads. A successful device-data post applies remote config, consents and permission settings,
 * then tries again to start location updates.
 */
package com.lorveria;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;

import app.api.ChannelCallback;
import app.beacon.BeaconsManager;
import app.channels.LocalChannelManager;
import app.config3.ConfigManager;
import app.consent.ConsentStateStore;
import app.device.ActivationState;
import app.device.SptPreferences;
import app.device.StatsFactory;
import app.errors.ApiError;
import app.errors.ErrorReporter;
import app.geodata.GeoDataManager;
import app.iab.ConsentDecoder;
import app.evtaza.EvtaZaFacade;
import app.evtaza.EvtaZaPrefs;
import app.location.manager.LocationManagerBase;
import app.location.manager.LocationReceivedListener;
import app.network.LocationStore;
import app.network.NetworkInfoHelper;
import app.setup.ConsentBootstrap;

import com.lorveria.cmp.CmpManager;
import com.lorveria.cmp.model.CmpConfig;
import com.lorveria.consents.ConsentsManager;
import com.lorveria.geodata.places.SPTPlaceCallbackConfig;
import com.lorveria.helper.ConsentJsonMerger;
import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStorageImpl;
import com.lorveria.network.ApiManager;
import com.lorveria.permissions.LocPermissionManager;
import com.lorveria.toolbox.SPTExtraIds;

import locationpermission.BasePermissionUtils;
import locationpermission.LocPermissionUtils;

import location.tracking.LocationSample;

import net.syrovel.DelayedRunner;

import org.json.JSONObject;

public class ProximityManager implements LocationReceivedListener, cmp.ConsentListener, ConsentsManager.ConsentChangeListener {

    // Static singleton instance
    public static volatile ProximityManager instance = null;
    /**
     * Moves one step per callback: NEED_BOTH becomes NEED_GAID after IDFV or NEED_IDFV after GAID,
     * and the second, different callback then reaches ALL_FETCHED. A repeated callback of the same
     * kind does not advance the state.
     */
    public StartupCoordinator.State permissionState = StartupCoordinator.State.NEED_BOTH;

    // Locks
    public boolean dataPostInProgress = false;

    // Particular variables
    public ActivationState deviceManager;
    /**
     * These managers stay null until finishInit assigns them, so every method that dereferences
     * them assumes finishInit has run without throwing.
     */
    public ApiManager apiManager;
    public GeoDataManager geoManager;
    public LocPermissionManager locPermissionManager;
    public ConsentsManager consentsManager;
    public CmpManager cmpManager;
    public EvtaZaFacade evtaZa = new EvtaZaFacade();
    public LocationManagerBase locationManager;
    public ConsentDecoder iab = new ConsentDecoder();
    /**
     * Used to schedule device-data posts after permission or preference changes; the scheduled
     * task replaces this field with a fresh runner when it runs.
     */
    public DelayedRunner rateLimiter = new DelayedRunner(500);
    public final ConsentStorageImpl iabHelper = new ConsentStorageImpl();
    /**
     * Holds the value returned by StartupCoordinator.evaluate, which receives the previous value
     * on the next refreshCmp call.
     */
    public boolean cmpLaunched = false;

    public ProximityManager(Context context) {
        // CONSTRUCTOR
        LogManager.init(context);
        LogManager.log("ProximityManager", "init in: " + "Release", LogManager.Level.DEBUG);
        startSdk(context);
    }

    /**
     * Only the context of the first call is used; later calls return the existing instance and
     * ignore their context.
     */
    public static ProximityManager getInstance(Context context) {
        ProximityManager result = instance;
        if (result == null) {
            synchronized (ProximityManager.class) {
                result = instance;
                if (result == null) {
                    instance = result = new ProximityManager(context);
                }
            }
        }

       return result;
    }

    // region EVENTS

    // IDFV Callback
    private void onIdfvFetched(Context context) {
        registerIDFVSet(context);
    }

    // GAID Callback
    private void onGaidFetched(Context context) {
        registerGaidSet(context);
    }

    // endregion EVENTS

    public final ActivationState.IdfvCallback createDeviceCallback(Context context) {
        // The lambda captures the context as passed in, which may be an Activity, and forwards it
        // to registerIDFVSet through onIdfvFetched.
        return () -> onIdfvFetched(context);
    }

    public final void finishInit(final Context context) {

        // Make sure we have Application Context
        final Context c = context.getApplicationContext();

        LogManager.log("ProximityManager", "finishInit", LogManager.Level.DEBUG);

        // Stats are reset before they are started, so each init begins from a cleared state.
        StatsFactory.getInstance(c).reset();
        StatsFactory.getInstance(c).start(c);

        // ------------------------------------------ DEVICE MANAGER ----------------------------------------
        this.deviceManager = new ActivationState(c, createDeviceCallback(context));

        // ----------------------------------------- API  --------------------------------------------------
        this.apiManager = new ApiManager(c, this.deviceManager.getDeviceId());

        // --------------------------------------- CONSENTS MANAGER ----------------------------------------
        this.consentsManager = new ConsentsManager(c, this.iabHelper, this);


        // --------------------------------------- GEO DATA MANAGER ----------------------------------------
        this.geoManager = new GeoDataManager(c, this.apiManager);


        // --------------------------------------- LOCATION MANAGER  --- -----------------------------------
        this.locationManager = LocationManagerBase.getInstance(c, this.iabHelper, this);


        // --------------------------------------- LOCATION PERMISSION MANAGER  ----------------------------
        this.locPermissionManager = new LocPermissionManager(c);
        this.locPermissionManager.clearStatus(c);


        // --------------------------------------- CMP MANAGER  --------------------------------------------
        CmpConfig cmpConfig = new CmpConfig(c);
        // Needs consentsManager and apiManager, so it must be built after both.
        cmpManager = new CmpManager(cmpConfig, new ConsentStateStore(c), this.consentsManager, this.apiManager, this);
        this.cmpManager.resetCmpState();

        // --------------------------------------- LOCATION DIALOG  --------------------------------------------
        evtaZa.checkAndShow(c);

        // -------------------------------------------------------------------------------------------------
        // ----------------------------------------- UPDATE/ACTIVATE ---------------------------------------
        // -------------------------------------------------------------------------------------------------
        initDependencies(c);
        // Starts the GAID fetch; its callback calls registerGaidSet, which advances
        // permissionState.
        updateDeviceManagerGAID(context);

        // Lifecycle callbacks and permission prompts need an Activity, so an application context
        // skips this block.
        if (context instanceof Activity) {
            Activity a = (Activity)context;

            registerLifecycleCallbacks(a);

            // Check permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Runtime permission requests exist only from API 23, so older devices skip this
                // step.
                locPermissionManager.requestPermission(a, consentsManager.isConsentValid(context));
            }

            // The empty branch deliberately skips the background prompt when background location
            // is not allowed and location is on demand; every other combination goes to
            // shouldShowBackground.
            if (!LocPermissionManager.Companion.isBackgroundAllowed(c) && SptPreferences.isOnDemandLocation(context)) {
                // Has not background permission
            } else {
                evtaZa.shouldShowBackground(a);

            }
        }

        // Records the currently granted permissions at the end of init, which may also schedule a
        // device-data post and try to start location updates.
        checkAndUpdatePermissions(c);
    }

    public final void registerLifecycleCallbacks(Activity activity) {
        // Each call registers another adapter on the Application; a failure is logged and
        // otherwise ignored.
        try {
            activity.getApplication().registerActivityLifecycleCallbacks(new StartupCoordinator.ActivityLifecycleAdapter() {
                @Override
                public void onActivityResumed(Activity resumedActivity) {
                    // A last request time of zero means no CMP request has been recorded, so
                    // resuming does not check the CMP in that case.
                    if (cmpManager.consentStore.getLastRequestTime() != 0L) {
                        cmpManager.checkCmpOnResume(resumedActivity, false);
                    }
                }
            });
        } catch (Exception e) {
            LogManager.error("ProximityManager", "Couldn't Register Activity Callbacks correctly");
        }
    }

    /**
     * Returns true only when the location mode is onDemand and the device runs API 23 or later;
     * the result says a request was issued, not that it was granted.
     */
    public boolean requestOnDemandServerBasedLoc(Activity activity) {

        LogManager.log("ProximityManager", "requestOnDemandServerBasedLoc", LogManager.Level.VERBOSE);

        LorveRia.LocationRequestMode locationRequestMode = SptPreferences.getLocationRequestMode(activity);
        if(locationRequestMode !=LorveRia.LocationRequestMode.onDemand){
            return false;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            locPermissionManager.requestInitialPermission(activity);
            return true;
        } else {
            return false;
        }
    }

    // Check if all conditions are expected for a location API to be sent
    public final boolean isReadyForLocation(Context context) {
        // region CONSENT
        boolean isConsent = this.consentsManager.isConsentValid(context);
        // endregion CONSENT

        // region LOCATION PERMISSION
        boolean isLocationPermission = false;
        // Either always or when-in-use permission is enough for this check.
        if (new LocPermissionUtils().isAlwaysLocationGranted(context) ||
                new LocPermissionUtils().isWhenInUseGranted(context)) {
            isLocationPermission = true;
        }

        // endregion LOCATION PERMISSION

        // region DEVICE
        boolean isActivatedTest = ActivationState.isActive(context);
        boolean isDeviceDataExists = this.deviceManager.deviceState != null;

        // All five conditions must hold: device state present, activation flag set, a location
        // permission, valid consent and SDK enabled.
        boolean result = (isDeviceDataExists && isActivatedTest && isLocationPermission && isConsent && this.deviceManager.isSdkEnabled());

        if (!result) {
            // Debug all values
            LogManager.log("ProximityManager", "- DeviceDataManager isActive: " + ActivationState.isActive(context), LogManager.Level.DEBUG);
            LogManager.log("ProximityManager", "- isActivated: " + ActivationState.isActive(context), LogManager.Level.DEBUG);
            LogManager.log("ProximityManager", "- mDeviceState != null: " + (this.deviceManager.deviceState != null), LogManager.Level.DEBUG);
            LogManager.log("ProximityManager", "- loc always || in Use: " +  isLocationPermission, LogManager.Level.DEBUG);
            LogManager.log("ProximityManager", "- this.isSdkEnabled(): " + deviceManager.isSdkEnabled(), LogManager.Level.DEBUG);
            LogManager.log("ProximityManager", "- consent: " + isConsent, LogManager.Level.DEBUG);
        }

        LogManager.log("ProximityManager", "=> isReadyForLocation: " + result, LogManager.Level.DEBUG);

        return result;
    }

    public final void refreshCmp(Context context){
        // The returned flag is stored so the next evaluation sees whether the CMP was already
        // launched.
        cmpLaunched = StartupCoordinator.evaluate(
                context,
                deviceManager,
                cmpLaunched,
                cmpManager,
                locPermissionManager);
    }

    // API CALL TO SEND BEACON EVENTS
    public final void postBeaconEventsApi(Context context){
        LogManager.log("ProximityManager", "postBeaconEventsApi", LogManager.Level.DEBUG);

        this.geoManager.reportPlaceEvent(context, this.deviceManager.getGaid(), this.deviceManager.getDeviceId());
    }

    // API CALL TO SEND DEVICE DATA TO THE SERVER
    public final void postDeviceDataApi(final Context context) {

        LogManager.log("ProximityManager", "postDeviceDataApi", LogManager.Level.DEBUG);

        // The consent timestamp and launch count are read before the JSON is built so both go into
        // the device payload.
        Long lastShownCmpDate = this.consentsManager.helper.getTimestamp();
        int nbLaunchesSinceLastRequest = this.cmpManager.consentStore.getNbLaunchesSinceLastRequest();

        // No post happens until geoManager can return both copies; a null from either ends the
        // call.
        if (this.geoManager.getLocationsCopy() == null || this.geoManager.getVisitsCopy() == null) {
            return;
        }

        final JSONObject deviceData = this.deviceManager.buildDeviceJson(context, this.consentsManager, this.geoManager, lastShownCmpDate, nbLaunchesSinceLastRequest);

        // Check if there is a need to send data to the server
        if (!this.deviceManager.isReadyToPost(context, deviceData)) {
            if(context instanceof  Activity) {
                this.cmpManager.startCmp((Activity) context,
                        CmpManager.CmpDisplayType.atLaunch);
                return;
            }
            return;
        }

        // Check if GAID has already fetched - otherwise return !
        if (this.deviceManager.getGaid() == null) {
            if(context instanceof Activity) {
                this.cmpManager.startCmp((Activity) context,
                        CmpManager.CmpDisplayType.atLaunch);
                return;
            }
            return;
        }

        if (this.dataPostInProgress == true) {
            return;
        }
        this.dataPostInProgress = true;

        this.apiManager.postDeviceData(context, deviceData, new ChannelCallback() {
            @Override
            public void onError(final Context context, ApiError error) {

                // Only the error path records the check time; onNoData leaves it unchanged.
                deviceManager.setLastCheckTime(System.currentTimeMillis());

                // With a null context the handler returns before refreshCmp and before clearing
                // dataPostInProgress.
                if(context != null) {
                    if (cmpManager.cmpEventsHandler != null) {
                        cmpManager.cmpEventsHandler.onCMPCompletion(false, new Error("[LorveRia] Can't get Device Configuration"));
                    }
                }else{
                    return;
                }

                // The CMP is re-evaluated even though the device configuration could not be
                // fetched.
                ProximityManager.this.refreshCmp(context);

                ProximityManager.this.dataPostInProgress = false;
            }

            @Override
            public void onNoData(final Context context) {

                if (context != null) {
                    if (cmpManager.cmpEventsHandler != null) {
                        cmpManager.cmpEventsHandler.onCMPCompletion(false, new Error("[LorveRia] Can't get Device Configuration"));
                    }
                } else {
                    return;
                }

                ProximityManager.this.refreshCmp(context);

                ProximityManager.this.dataPostInProgress = false;
            }

            @Override
            public void onSuccess(final Context context, final JSONObject data) {

                // Geo keys are updated from the response before applyResponse, so consent data is
                // in place before the device state changes.
                consentsManager.updateGeoKeysFromDeviceResponse(context, data);

                deviceManager.applyResponse(context, data);
                setEnabled(context,
                        deviceManager.isSdkEnabled());
                // Stores the JSON that was posted, not the server response.
                deviceManager.saveDeviceData(context, deviceData);

                /** Manage Remote Config */
                ConfigManager.instance.get(context).apply(data);
                // Runs after the remote config is applied, so the consent bootstrap and beacon
                // start run again after it.
                ProximityManager.this.initDependencies(context.getApplicationContext());
                locPermissionManager.applyServerConfig(context, data);
                locPermissionManager.updateLocationStatus(context);
                /** End of Management of Remote Configs */

                cmpManager.requestCmpApi(context, apiManager);

                /** Beacons management */
                BeaconsManager.applyBeaconUuids(context, data);

                /** Extract CMP Mode */
                boolean isOnDemand = SptPreferences.getCmpMode(context) != LorveRia.CmpMode.atLaunch;

                if (context instanceof Activity && isOnDemand) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // When requestPermission returns false, the CMP is re-evaluated at once
                        // instead of waiting for a permission result.
                        if (!locPermissionManager.requestPermission((Activity)context, consentsManager.isConsentValid(context))) {
                            ProximityManager.this.refreshCmp(context);
                        }
                    }
                }

                consentsManager.applyPreInitConsent(context);
                evtaZa.applyRemoteConfig(context, data);

                // Started after consents and remote config are applied, so isReadyForLocation sees
                // the updated values.
                startListeningForLocations(context);

                // Cleared last, so a new post cannot begin while this response is still being
                // applied.
                ProximityManager.this.dataPostInProgress = false;
            }
        });
    }

    // API CALL TO SEND ERROR REPORTS TO THE SERVER
    public final void postErrorsApi(Context context) {
        // Errors are reported only when ApiManager exposes a storage; otherwise the call does
        // nothing.
        if (apiManager.getStorage() == null) {
            return;
        }

        apiManager.getStorage().reportErrors(context, deviceManager.getGaid(), deviceManager.getDeviceId(), apiManager);
        LogManager.log("ProximityManager", "postErrorsApi", LogManager.Level.DEBUG);
    }

    // API CALL TO SEND GEO DATA TO THE SERVER
    public final void sendGeoData(Context context) {

        LogManager.Level lvl = LogManager.Level.DEBUG;
        LogManager.log("GeoDataAPI", "*********** Send Geo Data ***********", lvl);

        String gaid = this.deviceManager.getGaid();
        // A null or empty GAID starts a new fetch instead of uploading; once permissionState is
        // ALL_FETCHED, that fetch's callback runs startCollectingDataIfReady, which calls this
        // method again.
        if (gaid == null || gaid.isEmpty()) {
            LogManager.log("GeoDataAPI", "- mGAID NULL: -> fetch and return", lvl);
            updateDeviceManagerGAID(context);
            return;
        }

        LogManager.log("GeoDataAPI", "- mGAID: " + deviceManager.getGaid(), lvl);

        this.geoManager.uploadData(context, deviceManager.sendCallback);
    }

    // region WHEN REQUIRED

    // REQUEST GAID
    public final void updateDeviceManagerGAID(final Context context) {
        LogManager.log("ProximityManager", "updateDeviceManagerGAID", LogManager.Level.DEBUG);

        deviceManager.fetchGaid(context, new ActivationState.Callback() {
            @Override
            public void onGaidFinished() {
                onGaidFetched(context);
            }
        });
    }

    // CHECK PERMISSIONS AND UPDATE ACCORDINGLY
    public final void checkAndUpdatePermissions(Context context) {

        LogManager.log("ProximityManager", "checkAndUpdatePermissions", LogManager.Level.DEBUG);

        // A null result leaves the stored permission data unchanged.
        String[] permissions = new BasePermissionUtils().getGrantedPermissions(context);

        if (permissions != null) {
            updateAndroidPermissions(context, permissions);
        }
    }

    // STATUS SETTERS
    public final void registerIDFVSet(Context context) {
        LogManager.log("ProximityManager", "registerIDFVSet: " + this.deviceManager.getIdfv(), LogManager.Level.DEBUG);
        if(permissionState == StartupCoordinator.State.NEED_IDFV){
            permissionState = StartupCoordinator.State.ALL_FETCHED;
        }else if (permissionState == StartupCoordinator.State.NEED_BOTH){
            permissionState = StartupCoordinator.State.NEED_GAID;
        }

        startCollectingDataIfReady(context);
    }

    public final void registerGaidSet(Context context) {
        LogManager.log("ProximityManager", "registerGaidSet: " + this.deviceManager.getGaid(), LogManager.Level.DEBUG);

        if(permissionState == StartupCoordinator.State.NEED_GAID){
            permissionState = StartupCoordinator.State.ALL_FETCHED;
        }else if (permissionState == StartupCoordinator.State.NEED_BOTH){
            permissionState = StartupCoordinator.State.NEED_IDFV;
        }

        startCollectingDataIfReady(context);
    }

    public final void startCollectingDataIfReady(Context context){

        // Because the state stays ALL_FETCHED, every later IDFV or GAID callback runs all four
        // steps below again.
        if(permissionState != StartupCoordinator.State.ALL_FETCHED) return; // Only if all states has been fetched

        LogManager.log("ProximityManager", "startCollectingData", LogManager.Level.DEBUG);

        startListeningForLocations(context.getApplicationContext());
        postDeviceDataApi(context);
        sendGeoData(context);
        postErrorsApi(context);
    }

    // endregion WHEN REQUIRED

    public final void startSdk(final Context context) {

        // The Runnable is run directly on the calling thread, not posted elsewhere.
        Runnable startup = new Runnable() {
            @Override
            public void run() {
                runFinishInit(context);
            }

        };

        try {
            startup.run();
        } catch (Exception e) {
            ApiError error = new ApiError("Android ProximityManager", "Error while starting the sdk", e.toString(), null);
            new ErrorReporter(context).report(context, error);
        }
    }

    public void initDependencies(Context context){
        ConsentBootstrap.init(context);
        BeaconsManager.start(context.getApplicationContext());
    }

    private void runFinishInit(final Context context) {
        finishInit(context);
    }

    private void dispatchDepartment(Context context,
                                    LorveRia.Departments.DepartmentCallback callback,
                                    LocationSample location){
        GeoDataManager geoDataManager = this.geoManager;
        // A missing geoManager or location is answered with a null department instead of leaving
        // the callback uncalled.
        if(geoDataManager == null || location == null){
            Log.d("ProximityManager", "The device is currently unable to get a location");
            callback.onDepartmentDetermined(null);
            return;
        }

        geoDataManager.fetchDepartments(context, location, callback);
    }

    public final void updateAndroidPermissions(Context context, String[] newPermissionList) {

        // A null context returns before any permission is recorded.
        if(context == null){
            return;
        }

        LogManager.log("ProximityManager", "********* Update Android Permissions ********", LogManager.Level.DEBUG);

        for (String permission: newPermissionList) {
            // Each fine or coarse location entry overwrites the foreground grant time with the
            // current time.
            if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                EvtaZaPrefs.INSTANCE.setForegroundGrantTime(context, System.currentTimeMillis());
            }
            // Every permission in the list is marked as requested, location or not.
            BasePermissionUtils utils = new BasePermissionUtils();
            utils.markPermissionRequested(context, permission);
        }

        // A device-data post is scheduled only when the location permission status has changed.
        if(locPermissionManager.isLocationStatusChanged(context)) {
            rateLimiter.schedule(createDataPostTask(context));
        }

        // Runs on every call, so newly granted permissions can start location updates.
        startListeningForLocations(context);
    }

    @Override
    public void executeWhenPreferenceHasChanged(Context context) {
        // Any preference change schedules a device-data post through the same runner as permission
        // changes.
        rateLimiter.schedule(createDataPostTask(context));
    }

    public final Runnable createDataPostTask(final Context context){
        class GaidRefresh implements Runnable {
            @Override
            public void run(){
                // The runner is replaced before the post, so the next schedule call goes to a
                // fresh DelayedRunner with the same 500 value.
                rateLimiter = new DelayedRunner(500);
                postDeviceDataApi(context);
            }
        }
        return new GaidRefresh();
    }

    public final void startListeningForLocations(Context context) {

        LogManager.log("ProximityManager", "************ startListeningForLocations ****************", LogManager.Level.DEBUG);

        // canLaunchUpdate is checked first, so isReadyForLocation and its logging run only when
        // the location manager can launch updates.
        if (locationManager.canLaunchUpdate() && isReadyForLocation(context)) {
            locationManager.startUpdates(context);
        }
    }

    public final void stopListeningForLocation(Context context) {

        LogManager.log("ProximityManager", "stopListeningForLocation", LogManager.Level.DEBUG);
        // The location manager is fetched again for this context before updates are stopped.
        locationManager = LocationManagerBase.getInstance(context, iabHelper, this);
        locationManager.stopUpdates(context);
    }

    public void sendCmpData(Context context, JSONObject iabData, JSONObject metaData) {

        // Passes the CMP manager's own consent store along with the IAB data and metadata.
        this.cmpManager.migrateCmp(context, this.cmpManager.consentStore, iabData, metaData);
    }

    @Override
    public void onCompletion(Context context) {
        refreshCmp(context);
    }

    @Override
    public void onConsentsUpdated(Context context, boolean fromSettings) {

        LogManager.log("ProximityManager", "cmpManagerUpdatedConsents " + (fromSettings ? "asSettings" : ""), LogManager.Level.DEBUG);

        // Location updates are tried for any context; the permission request below needs an
        // Activity on API 23 or later.
        startListeningForLocations(context);

        if (!(context instanceof Activity)) {
            return;
        }

        // Check permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        boolean isConsent = this.consentsManager.isConsentValid(context);
        this.locPermissionManager.requestPermission((Activity)context, isConsent);
    }

    @Override
    public void onLocationReceived(final Context context, Location location) {

        // A null location is dropped before any processing.
        if (location == null) {
            return;
        }

        LogManager.log("ProximityManager", "locationReceivedCallback triggered", LogManager.Level.DEBUG);

        // The raw Location is wrapped in a LocationSample and enriched with network information;
        // the result comes back through onLocationProcessed.
        NetworkInfoHelper.fetchNetworkInfo(context, new LocationSample(context, location), new NetworkInfoHelper.LocationCallback() {
            @Override
            public void onLocationProcessed(LocationSample location) {
                onLocationsProcessed(context, location);
            }
        });
    }

    public void onLocationsProcessed(Context context, LocationSample location) {
         // The last location is stored and geo and beacon uploads start only when geoManager
         // reports the sample as saved.
         if (this.geoManager.saveLocation(context, location)) {
             LocationStore.saveLastLocation(context, location);
             sendGeoData(context);
             postBeaconEventsApi(context);
         }
    }

    public boolean requestBackgroundLocPermissionNoDialog(Activity activity) {
        // Background location became a separate permission in API 29, so older devices get the
        // foreground request and its result instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return this.locPermissionManager.requestForegroundPermission(activity);
        }

        LogManager.log("ProximityManager", "requestBackgroundLocationPermission", LogManager.Level.VERBOSE);
        return this.locPermissionManager.requestBackgroundPermission(activity);
    }

    public boolean requestBackgroundLocPermission(Activity activity) {

        LogManager.log("ProximityManager", "requestBackgroundLocationPermission", LogManager.Level.VERBOSE);

        // On devices below API 29 the foreground request is also made, but the result returned is
        // always that of requestWithDialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.locPermissionManager.requestForegroundPermission(activity);
        }

        return this.locPermissionManager.requestWithDialog(activity);
    }

    public boolean requestForegroundLocPermission(Activity activity) {

        LogManager.log("ProximityManager", "requestBackgroundLocationPermission", LogManager.Level.VERBOSE);

        // Below API 29 requestForegroundPermission also runs; the returned value comes from
        // requestForegroundAndroidM alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            this.locPermissionManager.requestForegroundPermission(activity);
        }

        return this.locPermissionManager.requestForegroundAndroidM(activity);
    }

    public boolean openCmpSettings(Activity activity)
    {
        LogManager.log("ProximityManager", "openCmpSettings", LogManager.Level.DEBUG);

        return this.cmpManager.startCmp(activity, CmpManager.CmpDisplayType.settings);
    }

    /**
     * Returns false for a null activity or a CMP mode other than onDemand; otherwise returns true
     * after asking CmpManager to show, whatever that call returns.
     */
    public boolean startCmp(Activity activity) {
        LogManager.log("ProximityManager", "startCmp", LogManager.Level.DEBUG);

        if (activity == null) {
            return false;
        }

        if (SptPreferences.getCmpMode(activity) != LorveRia.CmpMode.onDemand) {
            LogManager.error("ProximityManager", "You cannot use startCmp if your CmpMode is not set to onDemand");
            return false;
        }

        this.cmpManager.startCmp(activity,
                CmpManager.CmpDisplayType.onDemand);

        return true;
    }

    public void updatePermissions(Context context, String[] newPermissionList) {

        LogManager.log("ProximityManager", "********* Update Android Permissions ********", LogManager.Level.DEBUG);
        // The same as updateAndroidPermissions, followed by a CMP re-evaluation.
        updateAndroidPermissions(context, newPermissionList);
        refreshCmp(context);
    }

    public void setActivate(Context context, boolean activate) {

        LogManager.log("ProximityManager", "************ Set Activate ****************", LogManager.Level.VERBOSE);
        LogManager.log("ProximityManager", "- activate: " + activate, LogManager.Level.VERBOSE);
        LogManager.log("ProximityManager", "- isActive(): " + ActivationState.isActive(context), LogManager.Level.VERBOSE);

        // Setting the state already stored does nothing.
        if (activate == ActivationState.isActive(context)) {
            return;
        }

        // The new state is stored before updates start, because isReadyForLocation reads
        // ActivationState.isActive.
        ActivationState.setActive(activate, context);

        if (activate) {
            startListeningForLocations(context);
        }
        else {
            stopListeningForLocation(context);
        }
    }

    public void setDepartmentInterval(Context context, int interval) {
        GeoDataManager geoDataManager = this.geoManager;
        // Called before init, geoManager is null and the interval is dropped after a debug log.
        if (geoDataManager == null) {
            Log.d("ProximityManager", "Method setDepartmentChangeCallback called before SDK init");
            return;
        }

        // The interval is passed on as the geodata visit limit.
        geoDataManager.setVisitLimit(context, interval);
    }

    public void getDepartment(Context applicationContext, LorveRia.Departments.DepartmentCallback callback) {
        GeoDataManager geoDataManager = this.geoManager;
        Context context = applicationContext;
        // Before init the callback is never called; it is only answered once geoManager exists.
        if (geoDataManager == null) {
            LogManager.warning("ProximityManager", "getDepartment is called before the SDK init");
            return;
        }

        // Each call adds another listener, and every location it receives is answered through
        // dispatchDepartment, with null when no location is available.
        this.locationManager.addListener(context, loc -> {
            dispatchDepartment(context, callback, loc);
        });

    }
    public void getLocalChannels(Context applicationContext, SPTLocalChannels.Callback callback) {
        Context context = applicationContext;

        // A new LocalChannelManager is created for every request.
        LocalChannelManager channelManager = new LocalChannelManager();
        channelManager.start(context, callback, this.apiManager);
    }

    public void clearLocalData(Context context) {
        LocalChannelManager.resetChannels(context);
    }


    public void setExtraIds(Context context, SPTExtraIds extraIds) {
        this.deviceManager.applyExtraIds(context, extraIds);
    }

    public void setConsentsValue(Context context, Boolean consent) {
        this.consentsManager.setSdkConsent(context, consent);
    }

    public void setCmpEventsHandler(LorveRia.CMPEventsHandler cmpEventsHandler) {
        LogManager.log("ProximityManager", "setCMPEventsHandler", LogManager.Level.DEBUG);

        // Before init there is no CmpManager, so the handler is dropped.
        if (this.cmpManager != null) {
            this.cmpManager.cmpEventsHandler = cmpEventsHandler;
        }
    }

    public void setGeoDataHandler(LorveRia.GeoDataHandler mGeoDataHandler) {
        LogManager.log("ProximityManager", "setGeoDataHandler", LogManager.Level.DEBUG);

        // A null handler or a geoManager not yet created leaves the current handler in place.
        if (mGeoDataHandler != null && this.geoManager != null) {
            this.geoManager.setGeoDataHandler(mGeoDataHandler);
        }
    }

    public boolean isFlagEnabled(Context context, int flag) {
        // The flag is looked up as its decimal string, so flag 5 is checked as "5".
        return ConsentJsonMerger.contains(context, String.valueOf(flag));
    }

    public boolean isPlaceTypeEnabled(Context context, SPTPlaceCallbackConfig.PlaceType placeType) {

        // Place types are reported only with always-granted location permission; without it the
        // answer is false whatever geoManager holds.
        if (!new LocPermissionUtils().isAlwaysLocationGranted(context)) {
            return false;
        }

        return this.geoManager.hasPlace(placeType);
    }

    public boolean isPlaceTypeAvailable(SPTPlaceCallbackConfig.PlaceType placeType) {
        // Delegates to geoManager and needs no permission check.
        return geoManager.isPlaceTypeEnabled(placeType);
    }

    public void getPlaces(Context context, SPTPlaceCallbackConfig callbackConfig) {
        this.geoManager.configurePlaces(context, callbackConfig);
    }

    public void startGeoDataCollection(Context context) {
        // Delegates to geoManager.stopPlaces with the given context.
        this.geoManager.stopPlaces(context);
    }

    public final void setEnabled(Context context, boolean enable) {
        LogManager.log("ProximityManager", "setEnabled : "+ enable , LogManager.Level.DEBUG);

        // When the requested state equals deviceManager.isSdkEnabled() nothing happens; this
        // method itself does not store the new state, it only starts or stops location updates.
        if(this.deviceManager.isSdkEnabled() == enable){
            // If status has not changed make sure we don't override anything
            return;
        }

        if (enable) {
            startListeningForLocations(context);
        } else {
            stopListeningForLocation(context);
        }
    }


}
