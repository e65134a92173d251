/*
 * Snapshot of an Android Location, kept as plain fields together with the device's consent and
 * Bluetooth state read at construction time. buildJson turns the snapshot into a JSON object with
 * a formatted local date and rounded accuracy and altitude values. toJson adds an eventId hashed
 * from the user and the sample's position, accuracy and date.
 */
package location.tracking;

import app.device.DeviceDataUtils;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import format.DateFormats;
import format.Hashing;

import com.lorveria.consents.ConsentsManager;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationSample implements TraceItem {
    public String ipAddress;
    public float accuracy;
    public boolean bluetoothStatus;
    public boolean consentData;
    public boolean consentMedia;
    public double latitude;
    public double longitude;
    public String provider;
    public float speed;
    public double altitude;
    public float verticalAccuracy;
    public long time;

    public LocationSample(Context context, Location location) {
        // Set before the early return, so even a skipped location leaves ipAddress non-null; every
        // other field keeps its default of 0, false or null.
        this.ipAddress = "";
        if (this.isZeroCoordinate(location)) {
            return;
        }
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        this.accuracy = location.getAccuracy();
        int i = Build.VERSION.SDK_INT;
        // getVerticalAccuracyMeters exists from API level 26; on older devices verticalAccuracy
        // stays 0.
        if (26 <= i) {
            this.verticalAccuracy = location.getVerticalAccuracyMeters();
        }
        this.altitude = location.getAltitude();
        this.speed = location.getSpeed();
        this.time = location.getTime();
        this.provider = location.getProvider();
        // Consent flags are captured once here; nothing in this class updates them later.
        this.consentMedia = ConsentsManager.computeGeoMediaConsent(context);
        this.consentData = ConsentsManager.computeGeoDataConsent(context);
        this.bluetoothStatus = DeviceDataUtils.isBluetoothEnabled();
    }

    public final boolean isZeroCoordinate(Location location) {
        // True when either coordinate is exactly 0.0, not only when both are; the constructor then
        // leaves the sample unfilled.
        return location.getLatitude() == 0.0D || location.getLongitude() == 0.0D;
    }

    public float distanceTo(LocationSample locationSample) {
        Location location1 = new Location("");
        Location location2 = new Location("");
        location1.setLatitude(this.getLatitude());
        location1.setLongitude(this.getLongitude());
        location2.setLatitude(locationSample.getLatitude());
        location2.setLongitude(locationSample.getLongitude());
        return location1.distanceTo(location2);
    }

    public float getAccuracy() {
        return this.accuracy;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String getProvider() {
        return this.provider;
    }

    public long getTime() {
        return this.time;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public boolean hasConsentData() {
        return this.consentData;
    }

    @Override
    public boolean hasConsentMedia() {
        return this.consentMedia;
    }

    public JSONObject buildJson() {
        DateFormat dateFormat = DateFormats.dateFormat;
        long time = this.time;
        Date date = new Date(time);
        String timeAsDateString = dateFormat.format(date);
        try {
            JSONObject object = new JSONObject();
            // Only the formatted date is written, not the raw millisecond time, and the provider
            // is not included.
            object.put("localDate", timeAsDateString);
            object.put("latitude", this.latitude);
            object.put("longitude", this.longitude);
            // Math.round returns an int for the float accuracy and verticalAccuracy and a long for
            // the double altitude, so these are whole numbers; speed is widened to double without
            // rounding.
            object.put("accuracy", Math.round(this.accuracy));
            object.put("altitude", Math.round(this.altitude));
            object.put("verticalAccuracy", Math.round(this.verticalAccuracy));
            object.put("speed", (double) this.speed);
            object.put("consentMedia", this.consentMedia);
            object.put("consentData", this.consentData);
            object.put("bluetoothStatus", this.bluetoothStatus);
            object.put("ipAddress", this.ipAddress);
            return object;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException.
        return null;
    }

    @Override
    public JSONObject toJson(String user) {
        JSONObject json = this.buildJson();
        DateFormat dateFormat = DateFormats.dateFormat;
        long time = this.time;
        Date date = new Date(time);
        String timeAsDateString = dateFormat.format(date);
        // Joined with semicolons, for example "u1;48.85;2.35;12.5;" followed by the formatted
        // date; accuracy here is the unrounded float, unlike in buildJson.
        String values = user + ";" + this.latitude + ";" + this.longitude + ";" + this.accuracy + ";" + timeAsDateString;
        values = Hashing.hash(values);
        try {
            json.put("eventId", values);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
