/*
 * Maps each SDK option to a JVM system property key, so values are process-wide and shared by
 * every caller, and they are read and written through System properties.
 */
package net.solmedex;

public enum SdkSetting {

    FORCE_LEGACY_CRYPTO("net.solmedex.sdk.force43"),
    ALLOW_HTTP("net.solmedex.sdk.allowHttp"),
    ENABLED_PROTOCOLS("net.solmedex.sdk.protocols.enabled"),
    STORE_PATH("net.solmedex.sdk.storePath"),
    SYNC_TIMEOUT("net.solmedex.sdk.sync.timeout"),
    DEBUG_BLE("net.solmedex.sdk.debug.ble"),
    FORCE_SNIFFING_FILTER("net.solmedex.sdk.forceSniffingFilter"),
    LOG_DEBUG_TO_INFO("net.solmedex.sdk.debug.logInfo"),
    APP_INFO_PACKAGE("net.solmedex.sdk.app.package"),
    APP_INFO_LABEL("net.solmedex.sdk.app.label"),
    APP_INFO_VERSION("net.solmedex.sdk.app.version"),
    OS_INFO_MANUFACTURER("net.solmedex.sdk.os.manufacturer"),
    OS_INFO_MODEL("net.solmedex.sdk.os.model"),
    OS_INFO_RELEASE("net.solmedex.sdk.os.release"),
    OS_INFO_BUILD("net.solmedex.sdk.os.build"),
    OS_INFO_DEVICE("net.solmedex.sdk.os.device"),
    OS_INFO_SDK_LEVEL("net.solmedex.sdk.os.sdklevel"),
    DISABLE_HEALTH_DATA("net.solmedex.sdk.health.disable"),
    DISABLE_BLE_SCANNING("net.solmedex.sdk.disableBleScanning"),
    KEYSTORE_TYPE("net.solmedex.sdk.keyStoreType"),
    DEBUG_HEALTH("net.solmedex.sdk.health.debug"),
    ACCESS_API_VERSION("net.solmedex.sdk.access.apiVersion"),
    ACCESS_API_URL("net.solmedex.sdk.access.url");

    private final String key;

    SdkSetting(String key) {
        this.key = key;
    }

    public String getValue() {
        // An unset property reads as the text unknown, not null.
        return System.getProperty(key, "unknown");
    }

    public String getValueOrDefault(String defaultValue) {
        return System.getProperty(key, defaultValue);
    }

    public void setValue(String value) {
        // System.setProperty rejects a null value with NullPointerException, so a setting cannot
        // be cleared through this method.
        System.setProperty(key, value);
    }

    public boolean getBoolean() {
        // Boolean.getBoolean is true only when the property equals true, ignoring case; an unset
        // property or any other text gives false.
        return Boolean.getBoolean(key);
    }
}
