/*
 * Gets locations from the platform LocationManager, the fallback chosen by createManager. The
 * constructor fetches the system service and builds one listener. That listener keeps a sample
 * only when isBetterLocation prefers it over lastLocation, then forwards it to receiver.
 * Background updates go to the broadcast PendingIntent. requestSingleLocation registers the
 * listener on the available providers, and a 10-second timer later unregisters it and hands
 * lastLocation to the queued LocationCallbacks. isTimeoutPending, lastLocation and listeners are
 * shared with the base class and with that timer.
 */
package app.location.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.config3.ConfigManager;
import location.tracking.LocationSample;

import com.lorveria.helper.LogManager;

import java.util.List;

/**
 * Default SPTLocationManager implementation
 */
public class DefaultLocationManager extends LocationManagerBase {
    private static final String TAG = "SPTLocationManagerDefault";


    public LocationManager locationManager;

    public LocationListener listener;


    // CONSTRUCTOR //


    public DefaultLocationManager(Context context) {
        // A failure here is only logged and can leave locationManager or listener null; later
        // calls then fail inside their own try blocks.
        try {
            // init LocationManager
            this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            // creates the LocationManager.LocationListener instance
            createListener(context);
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while creating SPTLocationManagerDefault: " + exception);
        }
    }


    // IMPLEMENTED ABSTRACT METHODS //


    /**
     * Notifies the pending callbacks with success
     */
    @Override
    public void flushPendingCallbacks() {
        // The platform service needs no connection step, so queued start and stop callbacks run at
        // once with success.
        this.notifyCallbacks(true);
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates (Context context) {
        try {
            // The interval is configured in minutes; for example, 15 gives 60000 × 15 = 900000 ms
            // minimum time with 0 m minimum distance.
            long location_update_interval = ConfigManager.instance.forContext(context).getTimingConfig().getIntervalMinutes();

            // Requests network updates if fine location is granted or the network provider is enabled
            if (hasPermissionOnly(context) || this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // Register the pending intent with the Location Manager to receive location updates
                this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60000L * location_update_interval, 0, createPendingIntent(context));
            }
        } catch (Exception unused) {
        }
    }


    @Override
    public void stopLocationUpdates (Context context) {
        try {
            // Removes the listener that requestSingleLocation registers; this runs only with fine
            // location granted and is skipped when the constructor left locationManager null.
            if (hasPermissionOnly(context)) {
                LocationManager locationManager = this.locationManager;
                if (locationManager != null) {
                    locationManager.removeUpdates(this.listener);
                }
            }
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while unregistering Listeners: " + exception);
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleLocation (Context context) {
        try {
            // Fine permission registers on GPS and network, coarse only on network; both use the
            // same listener, so isBetterLocation picks among their fixes.
            if (hasPermissionOnly(context)) {
                // we try with maximal precision
                if (this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    this.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener);
                }
                if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
                }
            } else if (hasRestrictedAccess(context)) {
                if (this.locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    this.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, listener);
                }
            } else { // no permission, we do nothing
                // Returning here skips the timer, so queued listeners stay queued and
                // isTimeoutPending stays false, letting the next addListener try again.
                return;
            }
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while requesting active location: " + exception);
        }

        // This is set even when a registration above threw, so addListener will not start another
        // request until the timer fires.
        this.isTimeoutPending = true;
        this.handler.postDelayed(new Runnable() {
            @Override public void run() {
                try {
                    if (hasPermissionOnly(context) || hasRestrictedAccess(context)) {
                        // Removal depends on a fresh permission check when the timer fires, not on
                        // whether registration succeeded.
                        locationManager.removeUpdates(listener);
                    }

                    isTimeoutPending = false;

                    // With no fix yet, listeners stay queued uncalled; the next addListener starts
                    // a new request because isTimeoutPending is now false.
                    if (lastLocation != null) {
                        for (LocationManagerBase.LocationCallback listener: (List<LocationManagerBase.LocationCallback>) listeners) {
                            listener.onLocation(lastLocation);
                        }
                        listeners.clear();
                    }

                } catch (Exception exception) {
                    LogManager.error(TAG, "Issue while checking for location permission: " + exception);
                }
            }
        }, 10000);
    }


    /**
     * Create a LocationListener instance whose sole role is to validate the acquired locations
     * and pass them to the listener object defined in the module
     *
     * @param context the context passed along with each location
     */
    public final void createListener(Context context) {
        // define our listener
        this.listener = new LocationListener() {
            @Override public void onLocationChanged(Location location) {
                // keep only locations better than the last one

                final LocationSample sample = new LocationSample(context, location);
                // Example: a fix more than 2000 ms newer than lastLocation is accepted; one more
                // than 2000 ms older is rejected.
                if (isBetterLocation(sample, lastLocation)) {
                    lastLocation = sample;
                    // receiver is assigned by getInstance; until then accepted fixes still replace
                    // lastLocation but are not forwarded.
                    if (receiver != null) {
                        // pass location along to receiver for delivery
                        receiver.onLocationReceived(context, location);
                    }
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {}

            @Override
            public void onProviderEnabled(String s) {}

            @Override
            public void onProviderDisabled(String s) {}
        };
    }
}
