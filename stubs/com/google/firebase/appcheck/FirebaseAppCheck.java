// Stand-in for Firebase App Check: keeps the installed provider factory and logs it; no tokens are
// made. Not the real SDK.
package com.google.firebase.appcheck;

import android.util.Log;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();

    private AppCheckProviderFactory factory;

    private FirebaseAppCheck() {
    }

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public synchronized void installAppCheckProviderFactory(AppCheckProviderFactory factory) {
        this.factory = factory;
        Log.i("AppCheckStandIn", "installed " + factory.getClass().getSimpleName());
    }
}
