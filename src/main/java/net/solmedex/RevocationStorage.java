/*
 * Keeps one revocation string per lock device id in an encrypted store whose file is read on first
 * use only; every change rewrites the whole file at once.
 */
package net.solmedex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Revocation data a lock handed over, by lock device id, until it reaches the trust center.
 */
public class RevocationStorage extends EncryptedStore<RevocationStorage> {

    public RevocationStorage(String filename, String password) {
        super(filename, password, "revocations", "deviceId", null, true);
    }

    public synchronized List<String> getDeviceIds() {
        ensureLoaded();
        // A copy, so callers may remove revocations while iterating over it.
        return new ArrayList<>(entries.keySet());
    }

    public synchronized String getRevocation(String deviceId) {
        ensureLoaded();
        JSONObject entry = entries.get(deviceId);
        // Null both for an unknown device id and for a record without data.
        return entry == null ? null : entry.optString("data", null);
    }

    public synchronized void store(String deviceId, String data) throws JSONException, IOException {
        ensureLoaded();
        // A second store for the same device id replaces the first.
        entries.put(deviceId, new JSONObject().put("deviceId", deviceId).put("data", data));
        save();
    }

    public synchronized void removeRevocation(String deviceId) throws IOException {
        ensureLoaded();
        entries.remove(deviceId);
        save();
    }
}
