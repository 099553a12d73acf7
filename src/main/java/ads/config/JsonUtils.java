/*
 * Null-tolerant helpers over org.json: a parse check, and optional reads that fall back to the
 * given default when the object is null.
 */
package ads.config;

import org.json.JSONException;
import org.json.JSONObject;

class JsonUtils {

    static boolean isValidObject(String text) {
        try {
            // Text that holds a JSON array rather than an object also gives false.
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    static String optString(JSONObject object, String key, String fallback) {
        return object == null ? fallback : object.optString(key, fallback);
    }

    static int optInt(JSONObject object, String key, int fallback) {
        return object == null ? fallback : object.optInt(key, fallback);
    }
}
