/*
 * A latitude/longitude pair with an attached JSON object that can carry extra fields. The distance
 * methods wrap both points in android.location.Location and return Location.distanceTo's result in
 * meters. Samples and visits are first turned into temporary GeoPoints. toJson writes the current
 * coordinates into the attached object and returns that same object.
 */
package location.tracking;

import android.location.Location;

import com.lorveria.geodata.model.SPTVisit;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class GeoPoint implements Serializable {
    public JSONObject json;
    public double latitude;
    public double longitude;

    /**
     * A new point starts at 0,0 with an empty JSON object, so toJson has an object to fill until
     * setJson replaces it.
     */
    public GeoPoint() {
        this.latitude = 0.0D;
        this.longitude = 0.0D;
        this.json = new JSONObject();
    }

    public float distanceTo(GeoPoint geoPoint) {
        Location location1 = new Location("");
        location1.setLatitude(this.latitude);
        location1.setLongitude(this.longitude);
        Location location2 = new Location("");
        location2.setLatitude(geoPoint.latitude);
        location2.setLongitude(geoPoint.longitude);
        return location1.distanceTo(location2);
    }

    public float distanceToSample(LocationSample location) {
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.latitude = location.getLatitude();
        geoPoint.longitude = location.getLongitude();
        return this.distanceTo(geoPoint);
    }

    public float distanceToVisit(SPTVisit visit) {
        GeoPoint geoPoint = new GeoPoint();
        geoPoint.latitude = visit.getLatitude();
        geoPoint.longitude = visit.getLongitude();
        return this.distanceTo(geoPoint);
    }

    public JSONObject getJson() {
        return this.json;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Each coordinate key is added when absent and overwritten when its stored value differs, so
     * afterwards both keys hold the current fields; other keys are left as they are.
     */
    public JSONObject toJson() {
        try {
            if (!this.json.has("longitude")) {
                this.json.put("longitude", this.longitude);
            } else {
                // getDouble throws JSONException if the stored value is not numeric; the catch
                // then skips the latitude steps as well.
                double stored = this.json.getDouble("longitude");
                double current = this.longitude;
                if (stored != current) {
                    this.json.put("longitude", current);
                }
            }
            if (!this.json.has("latitude")) {
                this.json.put("latitude", this.latitude);
            } else {
                double stored = this.json.getDouble("latitude");
                double current = this.latitude;
                if (stored != current) {
                    this.json.put("latitude", current);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this.json;
    }
}
