/*
 * Groups SPTVisit objects around a center that is the plain arithmetic mean of their latitudes and
 * longitudes, recomputed each time a visit is added. distanceToVisit measures from that center to
 * a visit in meters through Android's Location. findOldestVisit picks the earliest arrival, and
 * filterVisits builds a new cluster of the visits that pass an SPTVisit filter.
 */
package com.lorveria.geodata.model;

import android.content.Context;
import android.location.Location;

import java.util.ArrayList;

public class VisitCluster {
    public ArrayList visits = new ArrayList();
    public double centerLatitude = 0.0;
    public double centerLongitude = 0.0;

    public float distanceToVisit(SPTVisit visit) {
        Location center = new Location("");
        center.setLatitude(centerLatitude);
        center.setLongitude(centerLongitude);
        return center.distanceTo(visit.toLocation());
    }

    public int getVisitCount() {
        return visits.size();
    }

    public void removeOldestVisit() {
        SPTVisit item = findOldestVisit();
        if (item != null) {
            visits.remove(item);
        }
    }

    public void addVisit(SPTVisit visit) {
        visits.add(visit);
        updateCenter();
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public final void updateCenter() {
        double latitudeSum = 0;
        double longitudeSum = 0;

        for (Object visit1 : visits) {
            SPTVisit visit = (SPTVisit) visit1;
            latitudeSum += visit.getLatitude();
            longitudeSum += visit.getLongitude();
        }

        // With no visits both sums stay 0, and 0.0/0 makes the center NaN.
        centerLatitude = latitudeSum / visits.size();
        centerLongitude = longitudeSum / visits.size();
    }

    public SPTVisit findOldestVisit() {

        try {
            SPTVisit result = null;

            // The first visit always replaces this start value, so it only matters for an empty
            // list, which returns null.
            long oldestTime = System.currentTimeMillis();

            for (int i = 0; i < visits.size(); i++) {

                SPTVisit visit = (SPTVisit) visits.get(i);
                long visitTime = visit.getArrivalTime();

                // Later visits with arrival 0 are skipped, but a first visit with arrival 0 stays
                // the result because no positive time is below 0; for example, arrivals [0, 500]
                // return the first visit.
                if (result == null) {
                    result = visit;
                    oldestTime = visitTime;
                }
                else if (visitTime == 0) {
                    // Never replace if no arrival time
                    continue;
                }
                else if (oldestTime > visitTime) {
                    // Replace with oldest values
                    result = visit;
                    oldestTime = visitTime;
                }
            }

            return result;
        }
        catch(Exception ex) {
            // Any exception, such as a ClassCastException from a non-SPTVisit element, yields null
            // instead of propagating.
            return null;
        }
    }

    public VisitCluster filterVisits(Context context, SPTVisit.SPTVisitFilter filter) {

        try {
            VisitCluster result = new VisitCluster();

            for (int i = 0; i < visits.size(); i++) {
                SPTVisit visit = (SPTVisit) visits.get(i);

                if (visit.matchesFilter(context, filter)) {
                    // Matching visits are shared, not copied, and each addVisit recomputes the new
                    // cluster's center from its own visits only.
                    result.addVisit(visit);
                }
            }
            return result;
        }
        catch(Exception ex) {
            return null;
        }
    }
}
