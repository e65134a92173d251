/*
 * Builds a Play services LocationRequest from a Request2, and derives a Request2 from
 * ComponentStatistics. convertConfig takes the interval pair from the modern or legacy config
 * fields depending on SDK level. It takes priority and displacement from the config itself, and
 * max wait, update count and expiration from the config's base request. createLocationRequest then
 * copies each of those fields onto a fresh request.
 */
package app.location;

import android.os.Build;

import app.extras.Request2;

import com.google.android.gms.location.LocationRequest;

import model.ComponentStatistics;

public abstract class LocationRequestFactory {

    public static final LocationRequest createLocationRequest(Request2 builder) {
        LocationRequest locationRequest = LocationRequest.g();
        locationRequest.G(builder.interval);
        locationRequest.K(builder.smallestDisplacement);
        locationRequest.J(builder.priority);
        locationRequest.F(builder.fastestInterval);
        locationRequest.H(builder.maxWaitTime);
        Number expirationDuration = builder.expirationDuration;
        // Expiration and update count are nullable; when null the matching setter is skipped and
        // the request keeps its own default.
        if (expirationDuration != null) {
            locationRequest.E(expirationDuration.longValue());
        }
        Number numUpdates = builder.numUpdates;
        if (numUpdates != null) {
            locationRequest.I(numUpdates.intValue());
        }
        return locationRequest;
    }

    public static Request2 convertConfig(ComponentStatistics configObject) {
        long interval;
        long fastestInterval;

        Request2 builder;
        // Example: on API 26 or higher the interval comes from interval, on API 25 from
        // legacyInterval; getBaseRequest is read on both paths.
        if (Build.VERSION.SDK_INT >= 26) {
            builder = configObject.getBaseRequest();
            interval = configObject.interval;
            fastestInterval = configObject.fastestInterval;
        } else {
            builder = configObject.getBaseRequest();
            interval = configObject.legacyInterval;
            fastestInterval = configObject.legacyFastestInterval;
        }

        final int priority = configObject.priority;
        final float smallestDisplacement = configObject.smallestDisplacement;

        final long maxWaitTime = builder.maxWaitTime;
        final Integer numUpdates = builder.numUpdates;
        final Long expirationDuration = builder.expirationDuration;

        return new Request2(interval, smallestDisplacement, priority, fastestInterval, maxWaitTime, numUpdates, expirationDuration);
    }
}
