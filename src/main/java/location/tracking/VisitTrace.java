/*
 * Groups an optional start visit, an optional end visit and the location samples recorded between
 * them into one trace. Visits are stored as copies built with SPTVisit(visit, true). Setting the
 * end visit also appends the first of that visit's locations to the sample list. Consent comes
 * from the first sample, and filterTraces decides which traces in a list are passed on.
 */
package location.tracking;

import android.content.Context;

import app.config3.ConfigManager;
import app.settings2.Settings;

import com.lorveria.geodata.model.SPTVisit;
import com.lorveria.helper.LogManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitTrace implements Serializable, TraceItem {
    /**
     * Raw list that the other methods read as LocationSample elements; an element of another type
     * makes their casts fail.
     */
    public ArrayList locations;
    public SPTVisit startVisit;
    public SPTVisit endVisit;

    public VisitTrace() {
        this.startVisit = null;
        this.endVisit = null;
        this.locations = new ArrayList();
    }

    public void addLocation(LocationSample locationSample) {
        // Recreated lazily here; the other methods assume the list is non-null.
        if (this.locations == null) {
            this.locations = new ArrayList();
        }
        this.locations.add(locationSample);
    }

    public SPTVisit getEndVisit() {
        return this.endVisit;
    }

    public LocationSample getLastLocation() {
        LocationSample lastLocation;
        if (this.locations.size() == 0) {
            lastLocation = null;
        } else {
            lastLocation = (LocationSample) this.locations.get(this.locations.size() - 1);
        }
        return lastLocation;
    }

    public JSONArray getLocationsJson() {
        JSONArray json = new JSONArray();

        for (LocationSample location : (ArrayList<LocationSample>) this.locations) {
            if (location != null) {
                json.put(location.buildJson());
            }
        }

        return json;
    }

    public SPTVisit getStartVisit() {
        return this.startVisit;
    }

    @Override
    public boolean hasConsentData() {
        // An empty trace reports no consent; otherwise only the first sample's flag counts.
        return this.locations.size() == 0 ? false : ((LocationSample) this.locations.get(0)).hasConsentData();
    }

    @Override
    public boolean hasConsentMedia() {
        return this.locations.size() == 0 ? false : ((LocationSample) this.locations.get(0)).hasConsentMedia();
    }

    public void setEndVisit(SPTVisit visit) {
        this.endVisit = new SPTVisit(visit, true);
        ArrayList visitLocations = this.endVisit.getLocations();
        if (visitLocations.size() > 0) {
            this.locations.add(visitLocations.get(0));
        }
    }

    public void setStartVisit(SPTVisit visit) {
        this.startVisit = new SPTVisit(visit, true);
    }

    @Override
    public JSONObject toJson(String user) {
        SPTVisit start = this.startVisit;
        SPTVisit end = this.endVisit;
        try {
            JSONObject json = new JSONObject();
            // A missing visit is left out, while locations is always written, possibly as an empty
            // array.
            if (start != null) {
                json.put("startVisit", start.toJson(user));
            }
            if (end != null) {
                json.put("endVisit", end.toJson(user));
            }
            json.put("locations", getLocationsJson());
            return  json;
        } catch (JSONException e) {
            LogManager.logError("SptTrace", "Couldn't get SPTTraces asJson: " + e);
        }

        // Reached only after a JSONException, which is logged.
        return null;
    }

    // Keeps traces with a start visit, except a last one that is still open and not yet old enough,
    // and traces that only have an end visit
    public static ArrayList filterTraces(Context context, ArrayList traces) {
        // A null list yields a new empty list rather than null.
        if (traces == null) {
            return new ArrayList();
        } else {
            ArrayList filtered = new ArrayList();
            int size = traces.size();

            for (int i = 0; i < size; ++i) {
                VisitTrace trace = (VisitTrace) traces.get(i);
                if (trace != null && trace.getStartVisit() != null) {
                    // Traces before the last one are kept whenever they have a start visit.
                    if (i != size - 1) {
                        filtered.add(trace);
                    } else if (trace.getEndVisit() == null) {
                        Settings settings = ConfigManager.Companion.from(context).getSettings();
                        // The settings timeout is taken as minutes; for example, 30 gives
                        // 1,800,000 ms, which makes the threshold 3,600,000.
                        long timeoutMillis = TimeUnit.MINUTES.toMillis(settings.getTimeout());
                        LocationSample lastLocation = trace.getLastLocation();
                        if (lastLocation != null && lastLocation.getTime() > timeoutMillis * 2L) {
                            filtered.add(trace);
                        }
                    }
                } else if (trace != null && trace.getEndVisit() != null) {
                    // A trace without a start visit is kept at any position when it has an end
                    // visit.
                    filtered.add(trace);
                }
            }

            return filtered;
        }
    }
}
