/*
 * Forwards start and stop events of whatever lifecycle owner it is added to as foreground and
 * background events to the OnTouch scanner singleton, creating the scanner if needed.
 */
package net.solmedex.sdk.ontouch;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import net.solmedex.Logger;
import net.solmedex.LoggerFactory;

public class OnTouchLifecycleObserver implements LifecycleObserver {

    private static final Logger LOG = LoggerFactory.createLogger(OnTouchLifecycleObserver.class);

    private Context appContext;

    public OnTouchLifecycleObserver(Context context) {
        // Only the application context is stored, not the context passed in.
        this.appContext = context.getApplicationContext();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart() {
        OnTouchScanner.getOrCreateInstance(appContext).onEvent(OnTouchManager.SdkEvent.APP_IN_FOREGROUND);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop() {
        OnTouchScanner.getOrCreateInstance(appContext).onEvent(OnTouchManager.SdkEvent.APP_IN_BACKGROUND);
    }

}
