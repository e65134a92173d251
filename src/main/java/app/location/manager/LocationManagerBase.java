package app.location.manager;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;

import location.tracking.LocationSample;
import locationpermission.LocPermissionUtils;

import com.lorveria.helper.LogManager;
import com.lorveria.iab.ConsentStorageApi;
import com.lorveria.locServices.LocationReceiver;

import java.util.ArrayList;
import java.util.List;

/*
    Will call the appropriate SPTLocationManager depending on the device capabilities
 */
public abstract class LocationManagerBase {

    private static final String LOG_TAG = "SPTLocationManager";

    // SINGLETON PATTERN //

    public static LocationManagerBase instance;

    public ConsentStorageApi privacyConfig;

    public LocationReceivedListener receiver;

    public List listeners;

    public LocationSample lastLocation = null;

    /**
     * Set by startUpdates and cleared by stopUpdates or by a failed start. canLaunchUpdate reads
     * it.
     */
    public boolean isUpdating;

    public final Handler handler = new Handler();

    /**
     * True while a single-location request is in flight. addListener then only queues its callback
     * instead of issuing another request.
     */
    public boolean isTimeoutPending = false;

    /**
     * Completion callbacks waiting for notifyCallbacks. The list is emptied after each
     * notification.
     */
    public final ArrayList pendingCallbacks;


    // CONSTRUCTOR //


    public LocationManagerBase() {
        super();
        this.lastLocation = null;
        this.pendingCallbacks = new ArrayList();
        this.listeners = new ArrayList();
    }


    /**
     * Build the appropriate SPTLocationManager object or return the existing one
     * @param context the context used to create the manager
     * @return A concrete implementation of a LocationManager subclass
     */
    public static synchronized LocationManagerBase getInstance (Context context, ConsentStorageApi consentConfig, LocationReceivedListener receiver) {
        // Created once per process. Later calls reuse it but replace the consent config and the
        // receiver, so only the latest caller's receiver gets locations.
        if (instance == null) {
            instance = LocationManagerBase.createManager (context);
        }

        LocationManagerBase manager = instance;
        manager.privacyConfig = consentConfig;
        manager.receiver = receiver;

        return manager;
    }


    // CALLBACK FUNCTIONS //


    /**
     * Callbacks queued by startUpdates and stopUpdates
     */
    private void handleStartResult(Context context, boolean success) {
        // A failed start clears isUpdating so canLaunchUpdate allows another attempt.
        if (success) {
            startLocationUpdates(context);
        } else {
            isUpdating = false;
        }
    }

    private void handleStopResult(Context context, boolean success) {
        // A failed stop leaves updates registered. isUpdating was already cleared by stopUpdates.
        if (success) {
            stopLocationUpdates(context);
        }
    }


    // HELPERS FOR PERMISSION //


    public static boolean hasPermissionOnly(Context context) {
        LocPermissionUtils utils = new LocPermissionUtils();
        return utils.hasFineLocation(context);
    }

    public static boolean hasRestrictedAccess(Context context) {
        LocPermissionUtils utils = new LocPermissionUtils();
        return utils.hasCoarseLocationPermission(context);
    }


    // SHARED IMPLEMENTATIONS//

    /**
     * Create an appropriate LocationManager class for the phone configuration
     * @param context the context used to query Google Play Services
     * @return Concrete LocationManager subclass
     */
    public static LocationManagerBase createManager (Context context) {
        try {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            final int versionCode = packageInfo.versionCode;

            // The client-based manager needs Play services to be available at version 1160000 or
            // later.
            if (isPlayServicesAvailable(context) && versionCode >= 1160000) {
                LogManager.log("abstract SPTLocationManager", "SPTLocationManagerFusedClient", LogManager.Level.DEBUG);
                return new FusedClientLocationManager (context);
            }

            if (isPlayServicesAvailable(context) && versionCode >= 3200000) {
                LogManager.log("abstract SPTLocationManager", "SPTLocationManagerFused", LogManager.Level.DEBUG);
                return new FusedLocationManager (context);
            }

            LogManager.log("abstract SPTLocationManager", "SPTLocationManagerDefault", LogManager.Level.DEBUG);
            return new DefaultLocationManager (context);

        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Reached only when the lookup threw, for example when the Play services package is not
        // installed.
        LogManager.log("abstract SPTLocationManager", "SPTLocationManagerDefault", LogManager.Level.DEBUG);
        return new DefaultLocationManager(context);
    }

    public static boolean isPlayServicesAvailable(Context context) {
        // Any nonzero status counts as unavailable.
        return k6.f_2
                .q()
                .i(context) == 0;
    }

    /**
     * Registers a callback for the next location and requests one unless a request is pending
     * @param context the context used for the request
     */
    synchronized public void addListener (Context context, LocationManagerBase.LocationCallback listener) {
        // The callback is queued even while a request is pending, and it is served when that
        // request delivers a location.
        this.listeners.add(listener);
        if (!isTimeoutPending) {
            this.requestSingleLocation(context);
        }
    }

    /**
     * Queues a callback to be run by notifyCallbacks
     */
    public final synchronized void addCompletionCallback(LocationManagerBase.StatusCallback callback) {
        this.pendingCallbacks.add(callback);
    }

    public synchronized void notifyCallbacks(boolean success) {
        // Callbacks run in queue order under the lock, and null entries are skipped. A callback
        // must not add to pendingCallbacks during this loop.
        for (Object callback : this.pendingCallbacks) {
            if (callback != null)((StatusCallback) callback).onResult(success);

        }
        this.pendingCallbacks.clear();
    }

    public boolean canLaunchUpdate () {
        if (this.isUpdating) {
            LogManager.log(LOG_TAG, " - ALREADY isUpdatingLocation -> RETURN ", LogManager.Level.DEBUG);
            return false;

        } else {

            LogManager.log(LOG_TAG, " => canLaunchLocationUpdate : true", LogManager.Level.DEBUG);
            return true;
        }
    }


    /**
     * Null-safe string equality
     * @return true if both are null or both are equal
     */
    public final boolean stringsEqual(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }

        return str1.equals(str2);
    }

    public boolean isBetterLocation(LocationSample location, LocationSample currentBestLocation) {

        // A new location is always better than no previous location
        if (currentBestLocation == null) {
            return true;
        }

        // Check whether the new location fix is newer or older
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        // A location more than 2 seconds newer always wins, and one more than 2 seconds older
        // always loses. For example, 2500 ms newer is accepted whatever its accuracy.
        boolean hasSignificantTimeDiff = timeDelta > 2000;
        boolean isInvalid = timeDelta < -2000;
        boolean isNewer = timeDelta > 0;


        if (hasSignificantTimeDiff) {
            return true;
        }

        if (isInvalid) {
            return false;
        }


        // Check whether the new location fix is more accurate
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        // Check if the old and new location are from the same provider
        boolean isFromSameProvider = stringsEqual(location.getProvider(), currentBestLocation.getProvider());

        // Inside the 2 second window, a more accurate location always wins. A newer one wins if it
        // is not less accurate, or if it comes from the same provider and is at most 200 worse.
        // For example, 1000 ms newer and 150 worse is kept only from the same provider.
        return isMoreAccurate || (isNewer && !isLessAccurate) || (isNewer && !isSignificantlyLessAccurate && isFromSameProvider);
    }

    public PendingIntent createPendingIntent (Context context) {
        Intent intent = new Intent(context, LocationReceiver.class);
        if (Build.VERSION.SDK_INT > 30) {
            // The same request code and an equal intent yield the same PendingIntent, so removal
            // with a fresh one matches the registered one.
            return PendingIntent.getBroadcast(context, 84, intent, 301989888);
        } else {
            return PendingIntent.getBroadcast(context, 84, intent, 301989888);
        }
    }

    /**
     * Start updating the location using the device appropriate implementation
     * @param context the context used for the updates
     */
    public void startUpdates (Context context) {
        // Set before the flush because the start callback may run inside flushPendingCallbacks,
        // and a failed result clears it.
        this.isUpdating = true;
        this.addCompletionCallback(result -> handleStartResult(context, result));
        this.flushPendingCallbacks();
    }

    /**
     * Method to be called when stopping the location updates
     * @param context the context used for the updates
     */
    public void stopUpdates (Context context) {
        // Cleared before the flush so the state is already stopped when the queued callback runs.
        this.isUpdating = false;
        this.addCompletionCallback(result -> handleStopResult(context, result));
        this.flushPendingCallbacks();
    }


    // ABSTRACT METHOD DEFINITIONS //


    /**
     * DELEGATED FUNCTIONS - Abstract methods overidden in concrete subclasses
     */


    /**
     * Flush the pending callback functions to be called upon the receiption of Location Updates
     */
    public abstract void flushPendingCallbacks();

    /**
     * Start the receiption of Location Updates
     * @param context the context used for the updates
     */
    public abstract void startLocationUpdates(Context context);

    /**
     * Stop the receiption of Location Updates
     * @param context the context used for the updates
     */
    public abstract void stopLocationUpdates(Context context);

    /**
     * Request a single location update
     * @param context the context used for the request
     */
    public abstract void requestSingleLocation(Context context);


    // INTERFACES //
    public interface LocationCallback {
        /**
         * Gets the best location held when a single request ends. Each callback is called once and
         * then removed.
         */
        void onLocation(LocationSample location);
    }


    /**
     * A simple state management callback
     */
    public interface StatusCallback {

        /**
         * Called with the result of the pending operation
         *
         * @param success Whether the update was a success (or not)
         */
        void onResult(boolean success);
    }
}
