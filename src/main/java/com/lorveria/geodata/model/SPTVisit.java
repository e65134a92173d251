/*
 * Holds one visit: a stay at a point with arrival and departure times in epoch milliseconds, a
 * position and accuracy, an optional type and rank, consent flags and the raw LocationSample list.
 * toJson serializes the visit for an app id and derives eventId from a hash of the app id,
 * position, accuracy and formatted arrival time. Two visits at the same spot with the same arrival
 * therefore get the same id. matchesFilter classifies the visit as Home or Work from its time
 * interval and the work-hour windows in the app configuration. The Work check calls the Home check
 * first and rejects any visit that Home accepts.
 */
package com.lorveria.geodata.model;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Keep;

import com.lorveria.helper.LogManager;

import app.config3.ConfigManager;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import app.prefs.VisitFilterConfig;

import location.tracking.LocationSample;
import tracking.TimeInterval;
import location.tracking.TraceItem;

import utils.DateFormats;
import utils.HashUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model Class VISITS
 */
public class SPTVisit implements TraceItem, Serializable {
    @Keep
    public enum SPTVisitFilter {
        None, Home, Work
    }
    /**
     * Raw sample list; getLastLocationTime and toLocationsJson cast each element to
     * LocationSample, so only LocationSample or null entries belong here.
     */
    public ArrayList locations = null;
    public long arrivalTime = 0;
    public double latitude = 0;
    public double longitude = 0;
    public double accuracy = 0;
    public long departureTime = 0;
    /**
     * An empty type and a typeRank of -1 mean unset; toJson omits type when it is null or empty,
     * and omits typeRank when it is below 0.
     */
    public String type = "";
    public int typeRank = -1;
    public boolean consentMedia;
    public boolean consentData;

    public SPTVisit() {
        locations = new ArrayList();
    }

    @Override
    public boolean hasConsentData() {
        return consentData;
    }

    @Override
    public boolean hasConsentMedia() {
        return consentMedia;
    }

    public void setConsentData(boolean consentData) {
        this.consentData = consentData;
    }

    public void setConsentMedia(boolean consentMedia) {
        this.consentMedia = consentMedia;
    }

    /**
     * Copies every scalar field. With withoutLocations false, the new visit shares src's list
     * object, so samples added through either visit are seen by both; with true it gets a fresh
     * empty list.
     */
    public SPTVisit(SPTVisit src, boolean withoutLocations) {
        this.latitude = src.latitude;
        this.longitude = src.longitude;
        this.accuracy = src.accuracy;
        this.arrivalTime = src.arrivalTime;
        this.departureTime = src.departureTime;
        this.type = src.type;
        this.typeRank = src.typeRank;
        this.consentData = src.consentData;
        this.consentMedia = src.consentMedia;
        if(withoutLocations) {
            this.locations = new ArrayList();
        } else {
            this.locations = src.locations;
        }
    }

    /**
     * Overwrites position and accuracy from the sample; a null sample leaves the visit unchanged,
     * and times and the locations list are never touched here.
     */
    public void updateLocation(LocationSample location) {

        if (location == null) {
            return;
        }

        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
    }


    public void setLocations(ArrayList locations) {
        this.locations = locations;
    }

    public void setTypeRank(int rank) {
        this.typeRank = rank;
    }

    public ArrayList getLocations() {
        return locations;
    }

    public void setArrivalTime(long arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public long getArrivalTime() {
        return arrivalTime;
    }

    public long getDepartureTime() {
        return departureTime;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public void setDepartureTime(long departureTime) {
        this.departureTime = departureTime;
    }

    public String getType() {
        return type;
    }

    public int getTypeRank() {return typeRank;}

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds an Android Location with an empty provider name that carries only latitude and
     * longitude, which VisitCluster uses for distance checks; accuracy and time are not set.
     */
    public Location toLocation() {
        Location result = new Location("");
        result.setLatitude(latitude);
        result.setLongitude(longitude);
        return result;
    }

    /**
     * Takes the time of the last element in list order, without searching for the latest time, and
     * returns 0 for an empty list.
     */
    public long getLastLocationTime() {
        if (locations.size() < 1) {
            return 0;
        }

        LocationSample location = ((LocationSample) locations.get(locations.size() - 1));
        return location.getTime();
    }

    @Override
    public JSONObject toJson(String appId) {
        JSONObject json = null;

        DateFormat dateFormat = DateFormats.DATE_FORMAT;

        try {
            json = new JSONObject();

            // Both times go through the shared DATE_FORMAT, so an unset time of 0 is written as
            // the epoch instant rather than left out.
            json.put("localArrival", dateFormat.format(new java.util.Date(getArrivalTime())));
            json.put("localDeparture", dateFormat.format(new java.util.Date(getDepartureTime())));
            // Duration is the raw millisecond difference as a string; for example, arrival 1000
            // and departure 3601000 give "3600000".
            json.put("duration", String.valueOf(getDepartureTime() - getArrivalTime()));
            json.put("latitude", getLatitude());
            json.put("longitude", getLongitude());
            // Math.round on a double yields a long, so an accuracy of 12.6 is written as 13.
            json.put("accuracy", Math.round(getAccuracy()));
            json.put("eventId", buildEventId(appId));
            json.put("consentMedia", hasConsentMedia());
            json.put("consentData", hasConsentData());

            if (getTypeRank() >= 0) {
                json.put("typeRank", getTypeRank());
            }

            if (getType() != null && getType().length() > 0) {
                json.put("type", getType());
            }

            // The locations key appears only when there is at least one sample; toLocationsJson
            // drops null entries.
            if (locations != null && locations.size() > 0) {
                JSONArray locationsList = toLocationsJson();
                json.put("locations", locationsList);
            }
        } catch (JSONException e) {
            // A JSONException discards the partly built object and the method returns null, so
            // callers must check for null.
            LogManager.error("SPTVisit", "Could't get SPTVisit asJson: " + e);
            json = null;
        }

        return json;
    }

    /**
     * Returns a hash identifying this visit.
     * @return The hash String of this visit.
     */
    public String buildEventId(String appId) {
        // The fields are joined with semicolons before hashing. When arrivalTime is 0,
        // formatArrivalTime returns null and the concatenation inserts the text "null", so every
        // visit with an unset arrival at the same position and accuracy gets one id.
        return HashUtils.hash(appId + ";" + getLatitude() + ";" + getLongitude() + ";" + getAccuracy() + ";"
                + formatArrivalTime());
    }

    public final String formatArrivalTime() {
        if (arrivalTime == 0) {
            return null;
        }
        return DateFormats.DATE_FORMAT.format(arrivalTime);
    }

    /**
     * JSON array of samples
     */
    public final JSONArray toLocationsJson() {
        JSONArray result = new JSONArray();
        for (Object o : locations) {
            LocationSample location = (LocationSample) o;
            if (location != null) {
                result.put(location.toJson());
            }
        }
        return result;
    }

    /**
     * Checks if the visit matches a SPTVisitFilter filter
     */
    public boolean matchesFilter(Context context, SPTVisitFilter filter) {
        // A visit must last strictly more than MIN_DURATION hours, that is more than 3,600,000 ms,
        // to pass the Work duration check; exactly one hour fails.
        final int MIN_DURATION = 1;
        final long MS_PR_HOUR = 3600000L;

        boolean isWorkingTime = false;
        boolean isDayOfWeek = false;
        boolean isSameDay = false;
        boolean durationOk = false;

        // The interval flags are computed once for both branches; when createInterval returns null
        // they stay false, and both Home and Work return false.
        TimeInterval visitTI = TimeInterval.createInterval(arrivalTime, departureTime);
        if (visitTI != null) {
            isSameDay = visitTI.isSameDay();
            if (visitTI.getDuration() > MIN_DURATION * MS_PR_HOUR) {
                durationOk = true;
            }
        }

        switch (filter) {
            case None:
                return false;
            case Work:
                if (visitTI == null) {
                    return false;
                }

                /* Must not match Home */
                boolean isHome = matchesFilter(context, SPTVisitFilter.Home);

                /* Else check Work parameters */
                isDayOfWeek = visitTI.overlapsDaysOfWeek(Calendar.MONDAY, Calendar.FRIDAY);

                // The configuration is read on each call, so a change to VisitFilterConfig applies
                // to the next classification.
                VisitFilterConfig tcf = ConfigManager.Companion.getInstance(context).getVisitFilterConfig();

                /* Extract time range filters from config */
                Integer startH1 = tcf.getWorkFilterSimpleRangeStart1();
                Integer endH1 = tcf.getWorkFilterSimpleRangeEnd1();
                Integer startH2 = tcf.getWorkFilterSimpleRangeStart2();
                Integer endH2 = tcf.getWorkFilterSimpleRangeEnd2();

                // These start and end bounds feed matchesStartEnd as a third alternative; only one
                // of the three windows needs to match for isWorkingTime.
                Integer startTimeMin = tcf.getHomeFilterRangeStartMin();
                Integer startTimeMax = tcf.getHomeFilterRangeStartMax();
                Integer endTimeMin = tcf.getHomeFilterRangeEndMin();
                Integer endTimeMax = tcf.getHomeFilterRangeEndMax();

                /* Check the Work hours/Home time filter match */
                isWorkingTime = visitTI.isWithinWindow(startH1, endH1)
                        || visitTI.isWithinWindow(startH2, endH2)
                        || visitTI.matchesStartEnd(startTimeMin, startTimeMax, endTimeMin, endTimeMax);

                // All five conditions must hold: not Home, overlapping Monday to Friday, within
                // one day, inside a window and longer than one hour; otherwise control falls
                // through to return false.
                if (!isHome && isDayOfWeek && isSameDay && isWorkingTime && durationOk) {
                    return true;
                }

                break;

            case Home:
                if (visitTI == null) {
                    return false;
                }

                // A visit that does not stay within a single day is considered HOME
                if (!isSameDay) {
                    // A same-day visit is never Home, whatever its hours or duration.
                    return true;
                }

                break;
        }

        return false;
    }
}
