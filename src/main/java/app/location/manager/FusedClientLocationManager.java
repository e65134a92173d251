/*
 * Gets locations through the client returned by r_2.a, which createManager picks when Play
 * services is available at a high enough version code. Background updates pass a request and the
 * shared broadcast PendingIntent to fusedClient.b. Stopping passes an equal, freshly built
 * PendingIntent to d. requestSingleLocation sends a one-off request whose callback passes itself
 * to fusedClient.c, filters the fix through isBetterLocation into lastLocation and receiver, then
 * drains the queued LocationCallbacks. isTimeoutPending, lastLocation and listeners are shared
 * with the base class.
 */
package app.location.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;

import app.config3.ConfigManager;
import location.tracking.LocationSample;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.lorveria.helper.LogManager;

import d7.i_2;
import d7.p_2;
import d7.r_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * FusedLocationProviderClient implementation
 */
public class FusedClientLocationManager extends LocationManagerBase {
    private static final String TAG = "SPTLocationManagerFusedClient";

    public final i_2 fusedClient;


    // CONSTRUCTOR //

    @SuppressLint("MissingPermission")
    public FusedClientLocationManager (Context context) {
        super();

        this.fusedClient = r_2.a(context);
    }



    // IMPLEMENTED ABSTRACT METHODS //


    /**
     * Notifies the pending callbacks with success
     */
    @SuppressLint("MissingPermission")
    @Override
    public void flushPendingCallbacks() {
        // No connect step is needed, so queued start and stop callbacks run immediately with
        // success.
        this.notifyCallbacks(true);
    }


    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates (Context context) {
        try {
            // Example: 15 configured minutes become 900000 ms through TimeUnit for G, while F
            // always gets 60000 ms.
            long location_update_interval = ConfigManager.instance.forContext(context).getTimingConfig().getIntervalMinutes();

            LocationRequest locationRequest = new LocationRequest();
            locationRequest.G(TimeUnit.MINUTES.toMillis(location_update_interval));
            // not too often, update may be longer, but not shorter
            locationRequest.F(60000L);
            // we are not super precise but use less battery
            locationRequest.J(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            this.fusedClient.b(locationRequest, createPendingIntent(context));
            LogManager.info(TAG, "Starting to listen for locations");
        } catch (SecurityException exception) {
            String errorMessage = "Issue while start listening for locs: " + exception;
            LogManager.error(TAG, errorMessage);
        }
    }


    @Override
    public void stopLocationUpdates (Context context) {
        // createPendingIntent rebuilds the same request code 84 and intent used at start, so it
        // matches the one passed to b.
        this.fusedClient.d(createPendingIntent(context));
    }


    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleLocation (Context context) {
        LocationRequest request = new LocationRequest();
        int priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
        // Fine permission raises the priority to high accuracy; with coarse or no permission the
        // request still goes out at balanced power.
        if (hasPermissionOnly(context)) {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY;
        }

        request.J(priority);

        // The flag is cleared only when the callback runs; until then addListener queues listeners
        // without sending another request.
        this.isTimeoutPending = true;

        this.fusedClient.i(request, new p_2() {
            @Override
            public void onLocationResult(LocationResult result) {
                isTimeoutPending = false;

                // remove updates
                fusedClient.c(this);

                // A null result or null i() leaves listeners queued with the flag already cleared,
                // so the next addListener sends a new request.
                if (result != null && result.i() != null) {
                    try {
                        Location newLocation = result.i();
                        // keep only locations better than the last one

                        final LocationSample sample = new LocationSample(context, newLocation);
                        if (isBetterLocation(sample, lastLocation)) {
                            lastLocation = sample;
                            if (receiver != null) {
                                // pass location along to receiver for delivery
                                receiver.onLocationReceived(context, newLocation);
                            }
                        }
                    } catch (Exception exception) {
                        LogManager.error(TAG, "Issue while requesting active location: " + exception);
                    }

                    // Listeners receive lastLocation even when the new fix lost to it, so they
                    // always get the best sample held.
                    if (lastLocation != null) {
                        for (LocationManagerBase.LocationCallback listener: (List<LocationManagerBase.LocationCallback>) listeners) {
                            listener.onLocation(lastLocation);
                        }
                        listeners.clear();
                    }
                }
            }
        }, null);
    }
}
