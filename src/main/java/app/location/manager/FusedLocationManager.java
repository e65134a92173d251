package app.location.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import location.tracking.LocationSample;

import com.google.android.gms.location.LocationRequest;
import com.lorveria.helper.LogManager;

import d7.q_2;
import d7.r_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import l6.e_2;

import app.config3.ConfigManager;

/**
 * Fused SPTLocationManager implementation
 */
public class FusedLocationManager extends LocationManagerBase implements e_2.b_2, e_2.c_2 {
    private static final String TAG = "SPTLocationManagerFused";

    public e_2 apiClient;

    public q_2 fusedCallback;

    public LocationRequest requestConfig = new LocationRequest();

    /**
     * Reused for every single request. Its priority is set again on each call from the current
     * permission.
     */
    public final LocationRequest highAccuracyRequest = new LocationRequest();


    // CONSTRUCTOR //


    public FusedLocationManager(Context context) {
        // A failed step is only logged, so apiClient or fusedCallback may stay null. Later calls
        // then log from their own catch blocks.
        try {
            // build the GoogleApiClient
            this.buildApiClient(context);

            // get the location listeners in order
            this.createLocationCallback(context);

            // Configure user preferences for SPTLocationRequest
            this.configureLocationRequest(context);
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while creating SPTLocationManagerFused: " + exception);
        }
    }


    // IMPLEMENTED ABSTRACT METHODS //


    /**
     * Connects the client if needed, otherwise notifies the pending callbacks
     */
    @Override
    public void flushPendingCallbacks() {
        try {
            // When not connected, a connection is requested and the queue waits for l0 on success
            // or v0 on failure.
            if (!this.apiClient.i()) {
                this.apiClient.d();
            } else {
                notifyCallbacks(true);
            }
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while requesting for connection: " + exception);
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void startLocationUpdates (Context context) {
        try {
            // starts listening for location updates in the background
            if (hasPermissionOnly(context)) {
                // Background updates need fine permission here. With coarse permission only,
                // nothing is registered and nothing is logged.
                r_2.b.d(this.apiClient, this.requestConfig, this.createPendingIntent(context));
            }

        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while starting Listening for Locations: " + exception);
        }
    }

    @Override
    public void stopLocationUpdates (Context context) {
        try {
            // Removal is attempted only while connected. When disconnected, any registration is
            // left as is.
            if (this.apiClient.i()) {
                r_2.b.b(this.apiClient, this.createPendingIntent(context));
            }
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while unregistering listeners: " + exception);
        }
    }


    @SuppressLint("MissingPermission")
    @Override
    public void requestSingleLocation (Context context) {
        try {
            if (hasPermissionOnly(context)) {
                highAccuracyRequest.J(LocationRequest.PRIORITY_HIGH_ACCURACY);
            } else if (hasRestrictedAccess(context)) {
                highAccuracyRequest.J(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            } else { // no permission, we do nothing
                return;
            }

            // Without a connection nothing is requested and no timeout is posted, so
            // isTimeoutPending stays false and listeners wait for a later request.
            if (this.apiClient.i()) {
                r_2.b.a(this.apiClient, highAccuracyRequest, this.fusedCallback);
                this.isTimeoutPending = true;
                // After 10 seconds the callback is removed and the waiting listeners get
                // lastLocation, if one exists.
                this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (hasPermissionOnly(context) || hasRestrictedAccess(context)) {
                                r_2.b.c(apiClient, fusedCallback);
                            }

                            isTimeoutPending = false;

                            if (lastLocation != null) {
                                for (LocationManagerBase.LocationCallback listener: (List<LocationManagerBase.LocationCallback>) listeners) {
                                    listener.onLocation(lastLocation);
                                }
                                listeners.clear();
                            }
                        } catch (Exception exception) {
                            LogManager.error(TAG, "Issue while checking for permissions: " + exception);
                        }
                    }
                }, 10000);
            }
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while requesting active location: " + exception);
        }
    }


    /**
     * Method from google that is called when connection with the API could be established
     * @param bundle A callback bundle
     */
    @Override
    public void l0(Bundle bundle) {
        try {
            // A successful connection completes every queued start or stop callback with true.
            this.notifyCallbacks(true);
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while sending connection result: " + exception);
        }
    }


    /**
     * Method from google that is called when the connection to Google Play Services is suspended
     */
    @Override
    public void s0(int i) {
        try {
            // we ensure the connection is reactivated
            e_2 apiClient = this.apiClient;
            // Queued callbacks are not notified here. They stay queued until l0 or v0 runs.
            if (apiClient != null) {
                apiClient.j();
            }
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while attempting to reconnect: " + exception);
        }
    }

    /**
     * Method from google when connection to Google Play Services failed
     * @param connectionResult A connection result that dictates the next action to take
     */
    @Override
    public void v0(k6.b_2 connectionResult) {
        try {
            // Reports false to every queued callback, so a pending start clears isUpdating and a
            // pending stop leaves updates in place.
            this.notifyCallbacks(false);
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while sending connection result on connection failed: " + exception);
        }
    }


    // IMPLEMENTATION HELPERS //


    public final void configureLocationRequest(Context context) {
        // creation of config for Update requests

        // We instantiate our config variable
        this.requestConfig = new LocationRequest();

        // Get the user config
        ConfigManager config = ConfigManager.instance.forContext(context);

        // Convert the configured interval from minutes to milliseconds
        final long intervalMs = TimeUnit.MINUTES.toMillis(config.getTimingConfig().getIntervalMinutes());

        // Set the our Location Request to reflect the desired behaviour
        this.requestConfig.G(intervalMs);
        // not too often, update may be longer, but not shorter
        this.requestConfig.F(60000L);
        // we are not super precise but use less battery
        this.requestConfig.J(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }


    /**
     * Build the google api client
     */
    public final synchronized void buildApiClient(Context context) {
        try {
            // This object is registered as its own listener, so l0, s0 and v0 here receive the
            // connection events.
            this.apiClient = new e_2.a_2(context)
                    .b(this)
                    .c(this)
                    .a(r_2.a)
                    .d();
        } catch (Exception exception) {
            LogManager.error(TAG, "Issue while creating buildGoogleApiClient: " + exception);
        }
    }

    /**
     * Sets the Callback serialization for fused locations
     * @param context the context passed along with each location
     */
    public final void createLocationCallback(Context context) {
       try {
           this.fusedCallback = new q_2() {
               @Override
               public void onLocationChanged(Location newLocation) {
                   try {
                       // keep only locations better than the last one

                       final LocationSample sample = new LocationSample(context, newLocation);
                       // Locations that do not beat lastLocation never reach the receiver. Errors
                       // are logged so the callback itself never throws.
                       if (isBetterLocation(sample, lastLocation)) {
                           lastLocation = sample;
                           if (receiver != null) {
                               // pass location along to receiver for delivery
                               receiver.onLocationReceived(context, newLocation);
                           }
                       }
                   } catch (Exception exception) {
                       LogManager.error(TAG, "Issue while comparing locations: " + exception);
                   }
               }
           };
       } catch (Exception exception) {
           LogManager.error(TAG, "Issue while building location listener: " + exception);
       }
    }
}
