// Stand-in for Firebase Crashlytics: recorded exceptions and log messages go to android.util.Log
// (tag "CrashlyticsStandIn") and the last of each is kept for tests; nothing is sent. Not the real
// SDK.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "CrashlyticsStandIn";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private Throwable lastException;
    private String lastLogMessage;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        Log.w(TAG, "recordException", throwable);
        lastException = throwable;
    }

    public synchronized void log(String message) {
        Log.i(TAG, message);
        lastLogMessage = message;
    }

    /** Test hook: the last Throwable passed to recordException, or null. */
    public synchronized Throwable getLastException() {
        return lastException;
    }

    /** Test hook: the last message passed to log, or null. */
    public synchronized String getLastLogMessage() {
        return lastLogMessage;
    }
}
