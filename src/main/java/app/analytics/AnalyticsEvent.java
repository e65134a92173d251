/*
 * Builds one analytics record: the constructor records the creation time and fills a JSON payload
 * with device, app, event, client-id and consent fields taken from the two services passed in.
 * Location and beacon entries are added only when their holders' e() returns true. equals and
 * hashCode look at the category, the four m_2 holders and the timestamp rounded to TIME_UNIT_MS,
 * so two events built in the same bucket collapse into one inside a hash set. toString gives a
 * short brace-wrapped line for logs.
 */
package app.analytics;

import android.location.Location;
import android.os.Build;
import android.text.TextUtils;

import com.app.basemanager.GetCurrentContinuation;

import consent.DeletionAdapter;

import q8.l_2;
import q8.m_2;

import app.throttle.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class AnalyticsEvent {
    /**
     * Bucket width in milliseconds, used only by getRoundedTimestamp.
     */
    public static final Integer TIME_UNIT_MS = 3000;
    public String category;
    public m_2 eventLabel;
    public m_2 eventValue;
    public m_2 beacon;
    public m_2 location;
    public String appId;
    public JSONObject payload;
    /**
     * Set when the object is created, so both the "ts" field and the rounded timestamp reflect
     * creation time, not send time.
     */
    public Date timestamp = new Date();

    /**
     * Every value is read once here and nothing in this class refreshes the payload later, so
     * later Wi-Fi or consent changes do not reach an event that is already built.
     */
    public AnalyticsEvent(GetCurrentContinuation appInfoService, DeletionAdapter identity, String category, m_2 eventLabel, m_2 eventValue, m_2 beacon, m_2 location) {
        this.appId = appInfoService.getAppId();
        this.category = category;
        this.eventLabel = eventLabel;
        this.eventValue = eventValue;
        this.beacon = beacon;
        this.location = location;
        this.payload = new JSONObject();
        try {
            this.payload.put("tz", TimeZone.getDefault().getID());
            this.payload.put("lang", DeviceUtils.getLocaleTag());
            this.payload.put("md", Build.MODEL);
            this.payload.put("os", "android");
            this.payload.put("ov", Build.VERSION.RELEASE);
            this.payload.put("wifi", appInfoService.isWifiEnabled() ? "enabled" : "disabled");
            this.payload.put("ts", DeviceUtils.toUnixSeconds(this.timestamp));
            this.payload.put("sdkv", "1.8.2");
            this.payload.put("bn", appInfoService.getBundleName());
            this.payload.put("an", appInfoService.getAppName());
            this.payload.put("av", appInfoService.getAppVersion());
            this.payload.put("at", this.appId);
            // getScreenSize() is called once for width and once for height, and both values are
            // written as decimal strings rather than JSON numbers.
            this.payload.put("sw", Integer.toString(appInfoService.getScreenSize().x));
            this.payload.put("sh", Integer.toString(appInfoService.getScreenSize().y));
            this.payload.put("ec", this.category);
            this.payload.put("el", this.eventLabel.h());
            this.payload.put("ev", this.eventValue.h());
            this.payload.put("cid", identity.getClientId().d());
            // The location and beacon keys are written only when their holders' e() is true;
            // otherwise the keys are absent rather than present with null values.
            if (this.location.e()) {
                this.payload.put("lid", c.b_2.a(((Location) this.location.d()).getLatitude(), ((Location) this.location.d()).getLongitude(), 10).b());
            }
            if (this.beacon.e()) {
                JSONObject beaconJson = new JSONObject();
                // The beacon holder's d() is cast to HashMap and its "minor", "major" and "uuid"
                // entries are copied into a nested object; AnalyticsManager fills exactly these
                // three keys as strings.
                beaconJson.put("minor", ((HashMap) this.beacon.d()).get("minor"));
                beaconJson.put("major", ((HashMap) this.beacon.d()).get("major"));
                beaconJson.put("uuid", ((HashMap) this.beacon.d()).get("uuid"));
                this.payload.put("beacon", beaconJson);
            }
            // The IAB string is included only when its holder's e() is true, while both geodata
            // and geomedia consent values are always written.
            if (identity.getConsentSettings().getIabConsentString().e()) {
                this.payload.put("iab_consent_string", identity.getConsentSettings().getIabConsentString().d());
            }
            this.payload.put("geodata_consent", identity.getConsentSettings().getGeodataConsent());
            this.payload.put("geomedia_consent", identity.getConsentSettings().getGeomediaConsent());
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public JSONObject getPayload() {
        return this.payload;
    }

    // Timestamp rounded to the nearest TIME_UNIT_MS bucket, so near-simultaneous duplicates compare equal
    public final Long getRoundedTimestamp() {
        // Example: 10,400 ms / 3000 = 3.47, which rounds to 3 and gives 9,000; 10,600 ms / 3000 =
        // 3.53, which rounds to 4 and gives 12,000, so events 200 ms apart can still fall into
        // different buckets.
        return Long.valueOf(Math.round((double) this.timestamp.getTime() / TIME_UNIT_MS.intValue()) * TIME_UNIT_MS.intValue());
    }

    @Override
    public boolean equals(Object obj) {
        // An exact class match is required, so an instance of a subclass never equals an
        // AnalyticsEvent.
        if (obj.getClass() != AnalyticsEvent.class) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) obj;
        // The payload and appId are not compared, so two events that differ only in, for example,
        // their wifi value are still equal.
        return analyticsEvent.category.equals(this.category) && analyticsEvent.eventLabel.equals(this.eventLabel) && analyticsEvent.eventValue.equals(this.eventValue) && analyticsEvent.beacon.equals(this.beacon) && analyticsEvent.location.equals(this.location) && analyticsEvent.category.equals(this.category) && analyticsEvent.getRoundedTimestamp().compareTo(getRoundedTimestamp()) == 0;
    }

    @Override
    public int hashCode() {
        // Takes the same fields that equals compares, including the rounded rather than raw
        // timestamp; keep the two lists in step when adding fields.
        return l_2.b(this.category, this.eventLabel, this.eventValue, this.beacon, this.location, getRoundedTimestamp());
    }

    @Override
    public String toString() {
        ArrayList parts = new ArrayList();
        // Part order is category, label, value, then the beacon map and the location when their
        // e() is true, then the payload's wifi string.
        parts.addAll(Arrays.asList(new String[]{this.category, (String) this.eventLabel.h(), (String) this.eventValue.h()}));
        if (this.beacon.e()) {
            parts.add(((HashMap) this.beacon.d()).toString());
        }
        if (this.location.e()) {
            parts.add(((Location) this.location.d()).toString());
        }
        // A missing "wifi" key is ignored, so toString does not throw for that reason; the
        // constructor always writes that key.
        try {
            parts.add(this.payload.getString("wifi"));
        } catch (JSONException ignored) {
        }
        // For example, an event with no beacon or location prints as
        // "{category,label,value,enabled}" followed by a newline.
        return "{" + TextUtils.join(",", parts) + "}\n";
    }
}
