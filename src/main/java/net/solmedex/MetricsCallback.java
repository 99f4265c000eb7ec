/*
 * Callback through which an AndroidSdkMetrics object is handed to the implementer.
 */
package net.solmedex;

import net.solmedex.sdk.metrics.AndroidSdkMetrics;

public interface MetricsCallback {
	void reportMetrics(AndroidSdkMetrics met);
}
