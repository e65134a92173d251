/*
 * Contract for trace records: two consent flags and a per-user JSON form.
 */
package location.tracking;

import org.json.JSONObject;

public interface TraceItem {
    boolean hasConsentData();

    boolean hasConsentMedia();

    JSONObject toJson(String user);
}
