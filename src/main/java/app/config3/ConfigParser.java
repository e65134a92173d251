/*
 * Turns the "config" object nested in a JSON object into a map from its keys to their raw values,
 * returning null when the outer or nested object is empty; one shared instance is exposed as
 * INSTANCE.
 */
package app.config3;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import kotlin.collections.MapsKt;

import org.json.JSONObject;

public final class ConfigParser {
    public static final ConfigParser INSTANCE = new ConfigParser();

    public final Map parseConfig(JSONObject json) {
        try {
            if (json.length() == 0) {
                return null;
            }
            // getJSONObject throws when "config" is absent or not an object, and the catch below
            // passes that exception on.
            JSONObject sub = json.getJSONObject("config");
            if (sub.length() < 1) {
                return null;
            }
            Iterator<String> it = sub.keys();
            Map result = new HashMap();
            while (it.hasNext()) {
                String key = it.next();
                Object value = sub.get(key);
                result.put(key, value);
            }
            // Callers get the map produced by toMap rather than the HashMap filled above.
            return MapsKt.toMap(result);
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves unchanged through rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked JSON exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
