/*
 * Holds the SDK version and a BLE debug-log switch, and offers the version URL-encoded.
 */
package net.solmedex.sdk.api;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class SdkInfo {
    public static final String VERSION = "4.3.6";

    public static final boolean DEBUG_LOG_BLE = false;

    public static String getUrlEncodedVersion() {
        try {
            return URLEncoder.encode(VERSION, StandardCharsets.UTF_8.name());
        } catch (Exception e) {
            return VERSION;
        }
    }
}
