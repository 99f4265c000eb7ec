package net.solmedex;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's settings (HOST, DEVICE_ID, CLIENT_SECRET, API_KEY, AC_*...), kept across starts.
 */
public class Config extends EncryptedStore<Config> {

    public Config(String filename, String password) {
        super(filename, password, "config", "key", null, true);
    }

    /**
     * @return the value, or null when it was never set
     */
    public synchronized String getValue(String key) {
        ensureLoaded();
        JSONObject entry = entries.get(key);
        return entry == null ? null : entry.optString("value", null);
    }

    public synchronized void setValue(String key, String value) {
        ensureLoaded();
        try {
            entries.put(key, new JSONObject().put("key", key).put("value", value));
            save();
        } catch (JSONException | IOException e) {
            throw new RuntimeException("failed to store setting " + key, e);
        }
    }

    public boolean isMissing(String key) {
        return getValue(key) == null;
    }
}
