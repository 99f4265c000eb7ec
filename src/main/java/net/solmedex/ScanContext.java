/*
 * Keeps the last Bluetooth device seen for each advertised name; every method locks the instance,
 * so scans and connections can share it across threads.
 */
package net.solmedex;

import android.bluetooth.BluetoothDevice;

import java.util.HashMap;
import java.util.Map;

/**
 * The Bluetooth devices found by scans, by advertised name.
 */
public class ScanContext {
    private final Map<String, CacheEntry> entries = new HashMap<>();

    public synchronized CacheEntry getEntry(String name) {
        return entries.get(name);
    }

    public synchronized void put(String name, BluetoothDevice device) {
        // A later device under the same name replaces the earlier entry.
        entries.put(name, new CacheEntry(device));
    }

    public synchronized void remove(String name) {
        entries.remove(name);
    }

    public synchronized void clear() {
        entries.clear();
    }

    public static class CacheEntry {
        private final BluetoothDevice device;

        CacheEntry(BluetoothDevice device) {
            this.device = device;
        }

        public BluetoothDevice getDevice() {
            return device;
        }
    }
}
