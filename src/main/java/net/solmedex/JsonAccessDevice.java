/*
 * Makes a device the parsed JSON object itself, with getters that read its id, name and
 * description fields; optString gives an empty string instead of null for absent keys.
 */
package net.solmedex;

import net.solmedex.sdk.api.access.AccessDevice;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonAccessDevice extends JSONObject implements AccessDevice {

    public JsonAccessDevice(String jsonString) throws JSONException {
        super(jsonString);
    }

    public String getDeviceId() {
        return optString("id");
    }

    @Override
    public String getDescription() {
        return optString("description");
    }

    @Override
    public String getName() {
        return optString("name");
    }
}
