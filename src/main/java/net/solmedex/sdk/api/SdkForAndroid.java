package net.solmedex.sdk.api;

import android.content.Context;

/**
 * Entry point: one mobile device per process.
 */
public class SdkForAndroid {
    private static BlueIDMobileDeviceImpl instance;

    /**
     * A null context is allowed; the device takes the first non-null context given here.
     */
    public static synchronized BlueIDMobileDevice getInstance(Context context) {
        if (instance == null) {
            instance = new BlueIDMobileDeviceImpl(context);
        }
        if (context != null) {
            instance.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
