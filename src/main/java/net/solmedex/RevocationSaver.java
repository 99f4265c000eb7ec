/*
 * Receives revocation data for a device and stores it Base64-encoded in RevocationStorage on a new
 * background thread, so onData returns at once.
 */
package net.solmedex;

import net.solmedex.sdk.metrics.AndroidSdkMetrics;

public class RevocationSaver implements DataReceiver
{
	private static final Logger LOG = LoggerFactory.createLogger(RevocationSaver.class);
	
	private RevocationStorage storage;
	private AndroidSdkMetrics metrics;
	
	public RevocationSaver(RevocationStorage storage, AndroidSdkMetrics metrics)
	{
		this.storage = storage;
		this.metrics = metrics;
	}

	@Override
	public void onData(byte[] data, String deviceId)
	{
		new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					storage.store(deviceId, Base64.encodeToString(data));
					LOG.info("revocation data for " + deviceId + " stored");
				}
				catch (Exception e)
				{
					// Failures are only logged and reported to metrics; the caller never learns of
					// them.
					LOG.warn("failed to save revocations", e);
					metrics.addMessage(e.toString());
				}
			};
		}.start();
	}

}
