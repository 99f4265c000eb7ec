/*
 * Runs as a sticky foreground service that keeps BLE device scanning on for as long as it lives.
 * onCreate registers an OnTouchReceiver for device-found, screen and Bluetooth state broadcasts,
 * then promotes the service with the scanner's notification, or stops it when there is none. Each
 * start request asks the scanner for DEVICE_SCAN mode, and onDestroy returns it to IDLE.
 */
package net.solmedex.sdk.ontouch;

import android.app.Notification;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import net.solmedex.Logger;
import net.solmedex.LoggerFactory;

public class OnTouchLegacyService extends Service {

    private static final Logger LOG = LoggerFactory.createLogger(OnTouchLegacyService.class);
    private OnTouchReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("net.solmedex.ontouch.action.DEVICE_FOUND");
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.setPriority(100);

        this.receiver = new OnTouchReceiver();
        // The receiver is kept in a field because onDestroy must unregister the same instance.
        final Intent intent = registerReceiver(this.receiver, filter);

        LOG.warn("registered receiver: " + intent);

        final Notification note = OnTouchScanner.getOrCreateInstance(getApplicationContext()).getForegroundNotification();
        if (note != null) {
            startForeground(192012, note);
        } else {
            LOG.error("can't start background service because foreground notification returned null");
            // Without a notification the service cannot run in the foreground, so it ends itself.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        LOG.warn("OnTouchLegacyService onDestroy");
        unregisterReceiver(this.receiver);
        OnTouchScanner.getOrCreateInstance(getApplicationContext()).requestMode(OnTouchManager.OperationMode.IDLE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LOG.warn("service was started, intent=" + intent + ", flags=" + flags + ", startId=" + startId);
        OnTouchScanner.getOrCreateInstance(getApplicationContext()).requestMode(OnTouchManager.OperationMode.DEVICE_SCAN);
        // START_STICKY lets the system recreate the service after killing it, and onStartCommand
        // then runs again, requesting scan mode anew.
        return Service.START_STICKY;
    }
}
