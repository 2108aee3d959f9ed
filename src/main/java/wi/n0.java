package wi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opening web addresses.
 */
public final class n0 {
    private n0() {
    }

    /**
     * The value of key in the JSON object element as a primitive; null when element is no object,
     * or the key is missing or holds null, an object or an array.
     */
    public static kotlinx.serialization.json.JsonPrimitive c(String key, kotlinx.serialization.json.JsonElement element) {
        if (!(element instanceof kotlinx.serialization.json.JsonObject)) {
            return null;
        }
        Object value = ((kotlinx.serialization.json.JsonObject) element).get(key);
        if (!(value instanceof kotlinx.serialization.json.JsonPrimitive) || value instanceof kotlinx.serialization.json.JsonNull) {
            return null;
        }
        return (kotlinx.serialization.json.JsonPrimitive) value;
    }

    /** The text of the value of key in the JSON object element (see c); null when it holds none. */
    public static String d(String key, kotlinx.serialization.json.JsonElement element) {
        kotlinx.serialization.json.JsonPrimitive value = c(key, element);
        return value == null ? null : value.getContent();
    }

    /**
     * Opens url in the app that views it (the browser). Returns false when url is empty or no app
     * can open it.
     */
    public static boolean H(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
