/*
 * Adapts the scanner library's callback to the shared OnTouchReceiver pipeline. Single results are
 * wrapped in a one-element list and batches are passed as they are, so both reach
 * processScanResults with the same manager and context and go through the same filtering and
 * execution. Scan failures are only logged, with a message for each known error code.
 */
package net.solmedex.sdk.ontouch;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import net.solmedex.Logger;
import net.solmedex.LoggerFactory;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class OnTouchScanCallback extends ScanCallback {

    private static final Logger LOG = LoggerFactory.createLogger(OnTouchScanCallback.class);

    private OnTouchManager manager;
    private Context context;

    public OnTouchScanCallback(OnTouchManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onBatchScanResults(List<ScanResult> scanResults) {
        OnTouchReceiver.processScanResults(context, scanResults, manager);
    }

    @Override
    public void onScanFailed(int errorCode) {
        // Failures are not retried here; unknown codes fall to the default branch, which logs the
        // raw number.
        switch (errorCode) {
            case SCAN_FAILED_ALREADY_STARTED:
                LOG.error("Fails to start scan as BLE scan with the same settings is already started by the app.");
                break;
            case SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                LOG.error("Fails to start scan as app cannot be registered.");
                break;
            case SCAN_FAILED_FEATURE_UNSUPPORTED:
                LOG.error("Fails to start power optimized scan as this feature is not supported.");
                break;
            case SCAN_FAILED_INTERNAL_ERROR:
                LOG.error("Fails to start scan due an internal error");
                break;
            default:
                LOG.error("scan failed with error " + errorCode);
                break;
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        OnTouchReceiver.processScanResults(context, Collections.singletonList(result), manager);
    }

}
