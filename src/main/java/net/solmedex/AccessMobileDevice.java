/*
 * Wraps a mobile device's JSON record as an AccessMobile and takes its id from the externalId
 * field.
 */
package net.solmedex;

import net.solmedex.sdk.api.access.AccessMobile;

import org.json.JSONException;

public class AccessMobileDevice extends JsonAccessDevice implements AccessMobile {

    private static final Logger LOG = LoggerFactory.createLogger(AccessMobileDevice.class);

    public AccessMobileDevice(String jsonString) throws JSONException {
        super(jsonString);
    }

    @Override
    public String getId() {
        return optString("externalId");
    }

    @Override
    public String toString() {
        // The full JSON is printed only when the logger is enabled; otherwise the output is cut
        // down to the id.
        if (LOG.isEnabled()) {
            return super.toString();
        } else {
            return "AccessMobile {id=" + getId() + "}";
        }
    }
}
