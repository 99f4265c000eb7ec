/*
 * Carries a response's status code, timestamp and body bytes, and reads the body either as UTF-8
 * text or as a JSON object.
 */
package net.solmedex;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseEnvelope {

    private int statusCode;
    /**
     * Boxed, so it stays null until set, while statusCode defaults to 0.
     */
    private Long timestamp;
    private byte[] data;

    public JSONObject toJson() throws JSONException {
        return new JSONObject(getDataString());
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getDataString() {
        // Needs setData first, because a null data array makes this String constructor throw
        // NullPointerException, and toJson fails the same way.
        return new String(data, StandardCharsets.UTF_8);
    }
}
