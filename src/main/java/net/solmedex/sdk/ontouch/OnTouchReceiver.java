/*
 * Turns system broadcasts and BLE scan results into OnTouch SDK events and command executions.
 * onReceive handles Bluetooth state changes, screen events and device-found batches.
 * processScanResults, also called directly by OnTouchScanCallback, drops stale or repeated results
 * and asks the manager which devices matter. It then either runs the best command at once or, when
 * immediate execution is off, collects candidates for 100 ms and lets PendingScanTask run the
 * greatest one. All state is static, so it is shared by every receiver instance and by the scan
 * callback.
 */
package net.solmedex.sdk.ontouch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.solmedex.Logger;
import net.solmedex.LoggerFactory;
import net.solmedex.OnTouchCommand;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;
import net.solmedex.sdk.util.SdkUtils;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class OnTouchReceiver extends BroadcastReceiver {

    private static final Logger LOG = LoggerFactory.createLogger(OnTouchReceiver.class);

    /**
     * Last processing time per advertised name, used to drop repeats that arrive within 100 ms.
     */
    private static Map<String, Long> lastSeenTimes = new HashMap<>();
    /**
     * Last ON or OFF state acted on; it is -1 until the first one, so the first ON or OFF always
     * passes the repeat check.
     */
    private static int bluetoothState = -1;
    /**
     * Time of the last ACL disconnect; device-found broadcasts arriving within one second of it
     * are ignored.
     */
    private static long lastDisconnectMillis = 0;

    /**
     * Candidates waiting for the pending timer, keyed by secured object ID so a newer command for
     * the same object replaces the older one; the map is created lazily.
     */
    private static Map<String, OnTouchCommand> pendingDevices = null;
    private static Timer pendingTimer = null;

    /**
     * Converts the result's nanosecond timestamp, taken on the elapsed-realtime clock, to
     * milliseconds and subtracts it from now: at 50_000 ms uptime a timestamp of 49_200_000_000 ns
     * gives an age of 800 ms.
     */
    private static long getScanAgeMillis(ScanResult sr) {
        return SystemClock.elapsedRealtime() - sr.getTimestampNanos() / 1_000_000;
    }

    static void processScanResults(Context context, List<ScanResult> results, OnTouchManager manager) {
        List<OnTouchCommand> sortedCommands = new ArrayList<>();
        // Immediate mode never uses the pending set, so any leftover candidates and their timer
        // are dropped first.
        if (manager.settings.isImmediateExecution()) {
            clearPendingDevices();
        }

        for (ScanResult result : results) {
            if (result.getScanRecord() == null) continue;

            String name = result.getScanRecord().getDeviceName();
            if (name == null) continue;

            long age = getScanAgeMillis(result);
            // Results older than one second are skipped; in the example above, an age of 800 ms
            // passes and 1_200 ms would not.
            if (age > 1_000) {
                LOG.warn("outdated scan result, ignoring it");
                continue;
            }

            long nowms = System.currentTimeMillis();
            Long last = lastSeenTimes.get(name);
            // A name seen less than 100 ms ago is skipped without updating its time, so a steady
            // stream is processed at most once per 100 ms per name.
            if (last != null && nowms - last < 100) {
                continue;
            }
            lastSeenTimes.put(name, nowms);
            // Every fresh named result is handed to SdkUtils, whether or not the manager later
            // finds it relevant, and even when the channel check below stops execution.
            SdkUtils.addFoundBluetoothDevice(name, result.getDevice());

            int rssi = result.getRssi();

            List<UUID> uuids = new ArrayList<>();
            if (result.getScanRecord().getServiceUuids() != null) {
                for (ParcelUuid uuid : result.getScanRecord().getServiceUuids()) {
                    uuids.add(uuid.getUuid());
                }
            }

            // The manager decides from name, signal strength and service UUIDs. A null or
            // irrelevant command is ignored, while a relevant one that is not triggered is taken
            // out of the pending set.
            OnTouchCommand command = manager.onDeviceDiscovered(name, rssi, uuids);
            if (command != null) {
                if (command.isRelevant()) {
                    if (command.isTriggered()) {
                        sortedCommands.add(command);
                    } else {
                        removePendingDevice(command);
                    }
                }
            }
        }

        // only handle commands when the Bluetooth channel is configured
        if (!manager.getOnTouchChannel().equals(OnTouchConfiguration.OnTouchChannel.BLUETOOTH)) {
            return;
        }

        // Sorted by OnTouchCommand's own ordering, so in immediate mode the first command in that
        // order that the manager accepts wins.
        Collections.sort(sortedCommands);

        for (OnTouchCommand command : sortedCommands) {
            // Skipped rather than stopped, so once a command is running every remaining one is
            // passed over.
            if (manager.isExecuting()) {
                continue;
            }

            try {
                if (manager.settings.isImmediateExecution()) {
                    // Stops at the first command the manager accepts; a refused one lets the next
                    // in order try.
                    if (manager.tryExecuteCommand(command, "btlespp")) break;
                } else {
                    // In deferred mode every triggered command joins the pending set, and the
                    // timer picks among them later.
                    addPendingDevice(command);
                }
            } catch (Exception e) {
                LOG.debug("failed to get ontouch callback", e);
            }
        }
    }

    /**
     * Synchronized on the class, like the other pending-set methods and PendingScanTask, so adds,
     * removes and the timer's pick do not interleave.
     */
    private static synchronized void addPendingDevice(OnTouchCommand command) {
        LOG.info("Found " + command.getSecuredObject().getId() + " with " + command.getRssi());
        ensurePendingMap();
        // The timer is scheduled only by the first add of a round, so the 100 ms window starts
        // then and later devices join the same window.
        schedulePendingTimer();
        pendingDevices.put(command.getSecuredObject().getId(), command);
    }

    static synchronized void removePendingDevice(OnTouchCommand command) {
        ensurePendingMap();
        pendingDevices.remove(command.getSecuredObject().getId());
        // With no candidates left, the round ends and its timer is cancelled.
        if (pendingDevices.size() == 0) {
            clearPendingDevices();
        }

    }

    private static void ensurePendingMap() {
        if (pendingDevices == null) {
            pendingDevices = new ConcurrentHashMap<>();
        }
    }

    /**
     * Called only from addPendingDevice, and so only while holding the class lock.
     */
    private static void schedulePendingTimer() {
        if (pendingTimer == null) {
            pendingTimer = new Timer();
            pendingTimer.schedule(new PendingScanTask(), 100);
        }
    }

    /**
     * Empties the set and cancels the timer, setting it to null so the next add starts a fresh
     * round; the timer's own task also calls it.
     */
    private static synchronized void clearPendingDevices() {
        ensurePendingMap();
        pendingDevices.clear();
        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer = null;
        }
    }

    private static class PendingScanTask extends TimerTask {

        public void run() {
            // May be null, in which case nothing runs and the set is just cleared.
            final OnTouchManager sdk = OnTouchScanner.getInstance();
            // Holds the pending set's lock from picking the maximum to clearing, so a device added
            // meanwhile waits and then starts a new round.
            synchronized (OnTouchReceiver.class) {
                if (sdk != null && !sdk.settings.isImmediateExecution()) {
                    try {
                        // On an empty map this throws, and the exception is logged. The pending set
                        // is cleared either way.
                        final OnTouchCommand newest = Collections.max(pendingDevices.values());
                        LOG.warn("executing command for scan result");
                        // Its result is ignored; the round ends either way.
                        sdk.tryExecuteCommand(newest, "btlespp");
                    } catch (Exception e) {
                        LOG.debug("failed to execute pending command", e);
                    }
                }
                clearPendingDevices();
            }
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any intent carrying a scan error code is logged before normal handling.
        if (intent.hasExtra(BluetoothLeScanner.EXTRA_ERROR_CODE)) {
            LOG.error("received error code " + intent.getIntExtra(BluetoothLeScanner.EXTRA_ERROR_CODE, 0));
        }
        final String action = intent.getAction();

        if (!"net.solmedex.ontouch.action.DEVICE_FOUND".equals(action)) {
            LOG.warn("received intent " + intent);
        }

        try {
            final OnTouchManager manager = OnTouchScanner.getOrCreateInstance(context);
            // Screen events are acted on only below Android O; on newer versions they reach the
            // final branch and are only logged.
            final boolean manifestActions = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;

            if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                LOG.info("received BLE disconnection event");
                lastDisconnectMillis = System.currentTimeMillis();

            } else if (manifestActions && Intent.ACTION_SCREEN_ON.equals(action)) {
                manager.onEvent(OnTouchManager.SdkEvent.DISPLAY_ON);

            } else if (manifestActions && Intent.ACTION_SCREEN_OFF.equals(action)) {
                manager.onEvent(OnTouchManager.SdkEvent.DISPLAY_OFF);

            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                // Turning-on and turning-off transitions are dropped, so each state change yields
                // one event.
                if (state != BluetoothAdapter.STATE_ON && state != BluetoothAdapter.STATE_OFF) {
                    // in/out states, do nothing
                    LOG.warn("we only handle ON and OFF states, no transitions -> ignoring it");
                    return;
                }

                if (state == bluetoothState) {
                    // skip events that repeat the current state
                    LOG.warn(" Bluetooth state did not change -> ignoring it");
                    return;
                }

                bluetoothState = state;
                LOG.warn("Bluetooth state is now " + bluetoothState);

                if (state == BluetoothAdapter.STATE_ON) {
                    LOG.info("Bluetooth is on");
                    manager.onEvent(OnTouchManager.SdkEvent.BLUETOOTH_ON);

                } else if (state == BluetoothAdapter.STATE_OFF) {
                    LOG.info("Bluetooth was turned off");
                    manager.onEvent(OnTouchManager.SdkEvent.BLUETOOTH_OFF);
                }

                // Runs after every accepted ON or OFF change.
                SdkUtils.clearBluetoothCache();

            } else if ("net.solmedex.ontouch.action.DEVICE_FOUND".equals(action)) {
                if (System.currentTimeMillis() - lastDisconnectMillis < 1_000) {
                    LOG.warn("last disconnect was less than 1s ago, ignore event");
                    return;
                }

                if (manager.isExecuting()) {
                    LOG.warn("ignoring newly found devices as there's a command execution going on");
                    return;
                }

                final Bundle extras = intent.getExtras();
                if (extras == null) {
                    LOG.warn("no extras");
                    return;
                }

                Object object = extras.get(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT);
                // Anything other than an ArrayList under the scan-result key, including a missing
                // value, ends handling.
                if (!(object instanceof ArrayList<?>)) {
                    LOG.warn("no ArrayList but " + object);
                    return;
                }

                //noinspection unchecked
                final ArrayList<ScanResult> results = (ArrayList<ScanResult>) object;
                // Processing runs synchronously inside the async window, and finish is always
                // called, even when it throws.
                final PendingResult result = goAsync();
                try {
                    processScanResults(context, results, manager);
                } finally {
                    result.finish();
                }

            } else {
                LOG.warn("can't handle action " + action);
            }

        } catch (Exception e) {
            LOG.debug("failed to handle intent", e);
        }
    }

}
