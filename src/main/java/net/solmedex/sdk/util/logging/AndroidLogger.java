/*
 * Sends each level to the matching android.util.Log call under the class tag and passes the
 * throwable through. Debug messages go out at info level when the LOG_DEBUG_TO_INFO setting is
 * true.
 */
package net.solmedex.sdk.util.logging;

import android.util.Log;

import net.solmedex.SdkSetting;

public class AndroidLogger extends AbstractLogger {
    public AndroidLogger(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void error(String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    @Override
    public void warn(String msg, Throwable t) {
        Log.w(tag, msg, t);
    }

    @Override
    public void info(String msg, Throwable t) {
        Log.i(tag, msg, t);
    }

    @Override
    public void debug(String msg, Throwable t) {
        // The setting is read on every call, so changing it affects later debug messages without
        // creating new loggers.
        if (SdkSetting.LOG_DEBUG_TO_INFO.getBoolean()) {
            Log.i(tag, msg, t);
        } else {
            Log.d(tag, msg, t);
        }
    }
}
