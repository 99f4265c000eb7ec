/*
 * scan arms a new latch, lets the subclass start scanning and blocks the calling thread until
 * onDeviceFound or onScanError opens the latch or the timeout passes. stopScan then runs in every
 * case and the elapsed time is kept for getScanDuration. The result is read back from the scan
 * context, where onDeviceFound stores the device. The subclass callbacks touch the latch that scan
 * sets, so they must run only after scan has started.
 */
package net.solmedex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.solmedex.sdk.metrics.AndroidSdkMetrics;

/**
 * Scans until a device advertising the wanted name is found or the time is up; the subclass runs
 * the scan.
 */
public abstract class BluetoothScanner {
    private static final Logger LOG = LoggerFactory.createLogger(BluetoothScanner.class);

    protected final BluetoothAdapter adapter;
    private final ScanContext context;
    private final AndroidSdkMetrics metrics;
    private CountDownLatch done;
    private long scanDuration;

    public BluetoothScanner(BluetoothAdapter adapter, ScanContext context, AndroidSdkMetrics metrics) {
        this.adapter = adapter;
        this.context = context;
        this.metrics = metrics;
    }

    protected abstract void startScan(String deviceName) throws IOException;

    protected abstract void stopScan() throws IOException;

    /**
     * @return the found device's entry (also put into the scan context), or null after timeoutMillis
     */
    public ScanContext.CacheEntry scan(String deviceName, long timeoutMillis) throws IOException {
        long start = System.currentTimeMillis();
        // A new latch for each call, so a count-down from an earlier scan cannot end this one.
        done = new CountDownLatch(1);
        startScan(deviceName);
        try {
            // Whether the wait ended by a find or by the timeout, the code goes on to the lookup
            // below.
            done.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it.
            Thread.currentThread().interrupt();
        } finally {
            stopScan();
            // Measured after stopScan, so the time includes stopping the scan.
            scanDuration = System.currentTimeMillis() - start;
        }
        return context.getEntry(deviceName);
    }

    protected void onDeviceFound(String foundName, BluetoothDevice device, String deviceName) {
        // Only an exact, case-sensitive name match ends the wait; other devices are ignored.
        if (foundName.equals(deviceName)) {
            context.put(foundName, device);
            done.countDown();
        }
    }

    protected void onScanError(int errorCode) {
        LOG.error("scan failed with error " + errorCode);
        metrics.addMessage("scan failed with error " + errorCode);
        // An error ends the wait at once, so scan goes straight to the lookup without waiting for
        // the timeout.
        done.countDown();
    }

    public long getScanDuration() {
        return scanDuration;
    }
}
