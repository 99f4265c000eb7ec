package net.solmedex;

import android.bluetooth.BluetoothAdapter;

import net.solmedex.sdk.metrics.AndroidSdkMetrics;

/**
 * The process-wide scan context, filled by the OnTouch scan and by the name scans of connections.
 */
public class DeviceCache {
    private static final ScanContext instance = new ScanContext();

    public static ScanContext getInstance() {
        return instance;
    }

    public static BluetoothScanner createScanner(BluetoothAdapter adapter, AndroidSdkMetrics metrics) {
        return new DeviceNameScanner(adapter, instance, metrics);
    }
}
