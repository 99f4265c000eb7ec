/*
 * Scans for Bluetooth LE devices that advertise a given name and passes each match to the
 * BluetoothScanner base class through onDeviceFound, while scan failures go to onScanError. The
 * constructor fixes the scan settings once. startScan builds a name filter and a fresh callback,
 * and stopScan stops the scan registered with the latest callback, so the two must be called as a
 * pair on the same instance.
 */
package net.solmedex;

import android.bluetooth.BluetoothAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solmedex.sdk.metrics.AndroidSdkMetrics;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class DeviceNameScanner extends BluetoothScanner
{

    /**
     * Replaced on each startScan; stopScan can only stop the scan that used the current value.
     */
    ScanCallback callback;
    ScanSettings settings;

    public DeviceNameScanner(BluetoothAdapter ble, ScanContext context, AndroidSdkMetrics metrics) {
        super(ble, context, metrics);
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
        builder.setUseHardwareBatchingIfSupported(true);
        builder.setUseHardwareCallbackTypesIfSupported(true);
        builder.setUseHardwareFilteringIfSupported(true);
        // Aggressive matching, maximum advertisement matches and low-latency mode favour finding
        // the device quickly over battery use.
        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);
        builder.setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT);
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
        settings = builder.build();
    }

    /**
     * Prefers the name in the advertisement's scan record and falls back to the name the system
     * holds for the device; returns null when neither is known.
     */
    private String extractDeviceName(ScanResult result)
    {
        String deviceName = null;

        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord != null) {
            deviceName = scanRecord.getDeviceName();
        }

        if (deviceName == null) {
            deviceName = result.getDevice().getName();
        }

        return deviceName;
    }

    @Override
    protected void startScan(String deviceName) throws IOException {
        final List<ScanFilter> filters = new ArrayList<>();
        {
            ScanFilter.Builder filter = new ScanFilter.Builder();
            {
                filter.setDeviceName(deviceName);
            }
            filters.add(filter.build());
        }

        /* Create callback and start the scan */
        callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result)
            {
                String foundName = extractDeviceName(result);
                // Results without any name are dropped, even though the filter asked for one,
                // because there is no name to pass on.
                if(foundName == null) return;

                /* Handle the device found */
                onDeviceFound(foundName, result.getDevice(), deviceName);
            }

            @Override
            public void onScanFailed( int errorCode )
            {
                /* Handle the error */
                onScanError(errorCode);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results)
            {
                /* Loop through all results and handle them exactly as if they were received one-by-one */
                for (ScanResult result : results) {
                    // Batched results carry no callback type, so 0 is passed; onScanResult does
                    // not read it.
                    onScanResult(0 /*ignore this param*/, result);
                }
            }
        };

        BluetoothLeScannerCompat.getScanner().startScan(filters, settings, callback);
    }

    @Override
    protected void stopScan() throws IOException {
        BluetoothLeScannerCompat.getScanner().stopScan(callback);
    }

}
