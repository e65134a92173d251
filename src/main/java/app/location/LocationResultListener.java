/*
 * Receives location results and hands the non-null entries of the result's o() list to sink.o as
 * one batch.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.location.LocationResult;

import d7.p_2;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

// Forwards the non-null locations of each non-empty location result to [sink]
public final class LocationResultListener extends p_2 {
    public final oj.r_2 sink;

    public LocationResultListener(oj.r_2 sink) {
        this.sink = sink;
    }

    @Override
    public final void onLocationResult(LocationResult result) {
        // A null result becomes an empty list, so it is treated like an empty result and sink is
        // not called.
        final Collection<Location> locations = result == null ?
                CollectionsKt.emptyList()
                : CollectionsKt.filterNotNull(result.o());

        if (!locations.isEmpty()) {
            sink.o(locations);
        }
    }
}
