package net.solmedex.sdk.api;

import android.content.Context;

/**
 * Made by {@link BlueIDAccess} through reflection: the access facade over the process's mobile
 * device, whose stores are at the store path.
 */
public class AccessFactory {
    public static BlueIDAccess initAccess(Context context, String path) {
        return new BlueIDAccessImpl((BlueIDMobileDeviceImpl) SdkForAndroid.getInstance(context));
    }
}
