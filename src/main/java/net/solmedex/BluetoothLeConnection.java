/*
 * Opens a Bluetooth LE link to one device, taking the device address from the URL host and the
 * service UUID from its first path segment. Setup calls (onChannel, reportMetrics,
 * setOnTouchSession, setNoRetry) must come before openConnection, which uses their fields without
 * null checks. openConnection finds the device through the cache or a scan, connects, and returns
 * a Connection whose input reads the receive buffer that the GATT client fills. The library
 * callbacks below drive the state field, start the watchdog once ready, and call disconnect on
 * loss, error or disconnect.
 */
package net.solmedex;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.exceptions.ConnectException;
import net.solmedex.sdk.api.exceptions.DeviceNotFoundException;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;
import net.solmedex.sdk.ontouch.OnTouchManager;

import no.nordicsemi.android.ble.BleManagerCallbacks;
import no.nordicsemi.android.ble.ConnectRequest;

public class BluetoothLeConnection extends BaseConnection implements ChannelListener, MetricsCallback, ClientConfigurable, BleManagerCallbacks {

	public enum ConnectionState {
		CONNECTING,
		CONNECTED,
		RETRY,
		READY,
		DISCONNECTING,
		DISCONNECTED,
		ERROR
	}

	private static final Logger LOG = LoggerFactory.createLogger(BluetoothLeConnection.class);

	private BluetoothAdapter bluetoothAdapter;

	private BleConnection gattClient;

	private Context context;

	private String deviceAddress;
	private UUID serviceUuid;

	private PipeInputStream inputStream;
	private CallbackOutputStream outputStream;

	private AndroidSdkMetrics metrics;

	private OnTouchManager onTouchSession;

	private Timer watchdogTimer;

	private Timer disconnectTimer;

	private boolean noRetry;

	/**
	 * Set in the constructor when the manufacturer string matches, then passed to each new
	 * BleConnection.
	 */
	private boolean huaweiMode;

	private ByteQueue receiveBuffer;
	private ConnectionState state;


	public BluetoothLeConnection(String url) {
		Uri uri = Uri.parse(url);

		this.deviceAddress = uri.getHost();
		this.serviceUuid = UUID.fromString(uri.getPathSegments().get(0));

		this.watchdogTimer = new Timer();
		this.disconnectTimer = new Timer();
		this.state = ConnectionState.DISCONNECTED;

		if (Build.MANUFACTURER.toUpperCase(Locale.getDefault()).equals("HUAWEI")) {
			LOG.warn("enabling HUAWEI mode");
			this.huaweiMode = true;
		}
	}

	/**
	 * Loops only while state is RETRY, which onError sets for error 133 during CONNECTING.
	 * Example: the first await fails after a 133 error, so the state is RETRY and the loop tries
	 * again; if the next await succeeds, the method returns. A failure in any other state drops
	 * the cache entry and throws ConnectException.
	 */
	private void connectWithRetry(BluetoothDevice device) throws IOException {
		do {
			try {
				ConnectRequest connectRequest = gattClient.connect(device)
						.useAutoConnect(false)
						.timeout(5000);

				// The library's own retries (2 tries, 200 ms apart) are added only when retrying
				// is not switched off.
				if (!this.noRetry) {
					connectRequest.retry(2, 200);
				}

				connectRequest.await();
				return;
			} catch (Exception e) {
				LOG.debug("failed to connect, state=" + state, e);
				if (e instanceof InterruptedException) {
					LOG.info("Connect attempt was interrupted!");
					throw new ConnectException(e);
				} else {
					if (this.state != ConnectionState.RETRY) {
						DeviceCache.getInstance().remove(deviceAddress);
						throw new ConnectException("Connection could not be established with " + device.getAddress(), e);
					}
					LOG.info("Retrying connection attempt to " + device.getAddress());
					this.metrics.addMessage("Retrying connection attempt to " + device.getAddress());
				}
			}
		} while (this.state == ConnectionState.RETRY);
	}

	private void logDebug(String message) {
		if (this.gattClient != null && this.gattClient.isDebugLogging()) {
			LOG.warn(message);
		}
	}

	/**
	 * True only when the scanning setting is off and the session is not ready; the session must
	 * not be null.
	 */
	public static boolean isScanningAllowed(OnTouchManager onTouchSession) {
		boolean conditionsCompleted = onTouchSession.isReady();

		return !SdkSetting.DISABLE_BLE_SCANNING.getBoolean() && !conditionsCompleted;
	}

	/**
	 * Synchronized because the watchdog timer, the drain timer and the library callbacks can all
	 * call it.
	 */
	private synchronized void disconnect() {
		this.watchdogTimer.cancel();

		// Moves to DISCONNECTING only from a live, not-yet-closing state, so callbacks that
		// already set DISCONNECTED keep it.
		if (this.gattClient.isConnected() && this.state != ConnectionState.DISCONNECTED && this.state != ConnectionState.DISCONNECTING) {
			this.state = ConnectionState.DISCONNECTING;
		}

		// Unread bytes get a grace period so the reader can finish before the link and buffer
		// close.
		if (this.receiveBuffer.getAvailable() > 0) {
			final long startTime = System.currentTimeMillis();

			this.disconnectTimer.cancel();
			// A cancelled java.util.Timer cannot schedule again, so a fresh one replaces it.
			this.disconnectTimer = new Timer();
			this.disconnectTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// wait until all input has been read or 1 second has passed before closing connection
					if (receiveBuffer.getAvailable() == 0 || System.currentTimeMillis() - startTime > 1000) {
						receiveBuffer.close();
						disconnectTimer.cancel();
						gattClient.disconnect().timeout(5000).enqueue();
					}
				}
			}, 50, 50);
		} else {
			this.disconnectTimer.cancel();
			this.receiveBuffer.close();
			this.gattClient.disconnect().timeout(5000).enqueue();
		}

		// Recorded at once, even when the actual disconnect is still waiting for the buffer to
		// drain.
		this.metrics.connectionClosed();
	}

	private void startWatchdog() {
		this.watchdogTimer.cancel();
		// Replaced because the old timer may have been cancelled by disconnect or an earlier
		// watchdog.
		this.watchdogTimer = new Timer();
		// Resetting the last data time makes the 20-second gap count from now rather than from an
		// older value.
		this.gattClient.setLastDataTime(System.currentTimeMillis());
		this.watchdogTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// disconnect if no data has been received for 20 seconds
				if (System.currentTimeMillis() - gattClient.getLastDataTime() > 20000) {
					LOG.error("Failed to receive data within time! Please make sure the device is still within reach.");
					metrics.addMessage("Failed to receive data within time! Please make sure the device is still within reach.");
					disconnect();
				}

				// Once the state reaches DISCONNECTED the checks stop; disconnect also cancels
				// this timer.
				if (state == ConnectionState.DISCONNECTED) {
					watchdogTimer.cancel();
				}
			}
		}, 250, 250);
	}

	@Override
	public void onKeepAlive(long sendNow) {
	}

	@Override
	public void onChannel(Channel channel) {
		if (!(channel instanceof BtleSppChannel)) {
			throw new RuntimeException("wrong channel for ble client, expecting btlespp channel");
		}

		BtleSppChannel btlesppChannel = (BtleSppChannel)channel;
		// This context is later given to BleConnection in openConnection, so this must run first.
		this.context = btlesppChannel.getContext();

		BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

		if (bluetoothManager == null) {
			throw new RuntimeException("BluetoothManager is null, this should not happen");
		}

		this.bluetoothAdapter = bluetoothManager.getAdapter();
	}

	@Override
	public void reportMetrics(AndroidSdkMetrics metrics) {
		this.metrics = metrics;
		this.metrics.startExecution();
	}

	@Override
	public void setOnTouchSession(OnTouchManager session) {
		this.onTouchSession = session;
	}

	@Override
	public void setNoRetry(boolean noRetry) {
		this.noRetry = noRetry;
	}

	@Override
	protected Connection openConnection() throws IOException {
		// Only one connection per object at a time; the error path below returns the state to
		// DISCONNECTED.
		if (this.state != ConnectionState.DISCONNECTED) {
			throw new ConnectException("Connection cannot be established before closing prior connection!");
		}
		// A fresh buffer per connection is shared by BleConnection, which fills it, and
		// PipeInputStream, which reads it.
		this.receiveBuffer = new ByteQueue();
		gattClient = new BleConnection(this.context, serviceUuid, this.receiveBuffer, this.huaweiMode);

		logDebug("opening connection to " + deviceAddress);
		this.state = ConnectionState.CONNECTING;

		// Registered before connecting so onError can set RETRY while connectWithRetry waits.
		gattClient.setGattCallbacks(this);

		// A cache hit skips scanning. A miss scans with limit 5000 only if scanning is allowed,
		// else fails below, back in DISCONNECTED with the timers stopped, so a later open may try
		// again.
		ScanContext.CacheEntry entry = DeviceCache.getInstance().getEntry(deviceAddress);

		this.metrics.setConnectedByCache(entry != null);

		if (entry == null && isScanningAllowed(onTouchSession)) {
			logDebug("No entry found in cache, actively scanning for device");
			BluetoothScanner scanner = DeviceCache.createScanner(bluetoothAdapter, metrics);
			entry = scanner.scan(deviceAddress, 5000);
			this.metrics.setScanDuration(scanner.getScanDuration());
		}

		if (entry == null) {
			this.state = ConnectionState.DISCONNECTED;
			this.watchdogTimer.cancel();
			this.disconnectTimer.cancel();
			throw new DeviceNotFoundException("No matching device found!");
		}

		this.metrics.deviceFound();

		// connect
		connectWithRetry(entry.getDevice());
		// The streams are built only after a successful connect; a thrown ConnectException leaves
		// them unset.
		this.inputStream = new PipeInputStream(this.receiveBuffer);
		this.outputStream = new CallbackOutputStream(gattClient);

		return new Connection() {

			@Override
			public OutputStream openOutputStream() throws IOException {
				return outputStream;
			}

			@Override
			public InputStream openInputStream() throws IOException {
				return inputStream;
			}

			@Override
			public String getAddress() {
				return deviceAddress;
			}

			@Override
			public void close() {
				// Closing ends the metrics run started in reportMetrics, then runs the drained
				// disconnect.
				metrics.finishedExecution();
				disconnect();
			}
		};
	}

	@Override
	public void onBonded(BluetoothDevice device) {
		// nothing needed
	}

	@Override
	public void onBondingFailed(BluetoothDevice device) {
		// nothing needed
	}

	@Override
	public void onBondingRequired(BluetoothDevice device) {
		// nothing needed
	}

	@Override
	public void onDeviceConnected(BluetoothDevice device) {
		this.metrics.gattConnected();
		this.state = ConnectionState.CONNECTED;
		logDebug("Connected to device " + device.getAddress());
	}

	@Override
	public void onDeviceConnecting(BluetoothDevice device) {
		this.metrics.startConnectionAttempt();
		this.state = ConnectionState.CONNECTING;
		logDebug("Starting connection attempt to device " + device.getAddress());
	}

	@Override
	public void onDeviceDisconnected(BluetoothDevice device) {
		// Setting DISCONNECTED first keeps disconnect from moving the state back to DISCONNECTING.
		this.state = ConnectionState.DISCONNECTED;
		logDebug("Disconnected from device " + device.getAddress());
		disconnect();
		gattClient.close();
	}

	@Override
	public void onDeviceDisconnecting(BluetoothDevice device) {
		this.state = ConnectionState.DISCONNECTING;
		logDebug("Disconnecting device " + device.getAddress());
		disconnect();
	}

	@Override
	public void onDeviceNotSupported(BluetoothDevice device) {
		LOG.debug("Unsupported device, disconnecting!");
		disconnect();
	}

	@Override
	public void onDeviceReady(BluetoothDevice device) {
		// READY is the only state that starts the inactivity watchdog.
		this.state = ConnectionState.READY;
		this.metrics.connectionEstablished();
		startWatchdog();
		logDebug("Device " + device.getAddress() + " is connected and ready!");
	}

	@Override
	public void onError(BluetoothDevice device, String message, int errorCode) {
		// Error 133 while connecting only marks RETRY; connectWithRetry then sees the failed await
		// and tries again.
		if (errorCode == 133 && this.state == ConnectionState.CONNECTING) {
			this.state = ConnectionState.RETRY;
			LOG.info("Gatt error 133 detected, retry immediately");
			this.metrics.addMessage("Gatt error 133 detected, retry immediately");
		} else {
			// The log line shows the state before it becomes ERROR; the metrics message is built
			// after the change, so it always reads ERROR.
			LOG.error("Internal BLE error occurred in state " + this.state.toString() + " with error code :" + errorCode + " - message: " + message);
			this.state = ConnectionState.ERROR;
			this.metrics.addMessage("Internal BLE error occurred in state " + this.state.toString() + " with error code :" + errorCode + " - message: " + message);
			disconnect();
			this.gattClient.close();
			LOG.info("Remove cache entry for " + device.getAddress());
			// Dropping the cache entry makes the next openConnection scan again when scanning is
			// allowed.
			DeviceCache.getInstance().remove(this.deviceAddress);
		}
	}

	@Override
	public void onLinkLossOccurred(BluetoothDevice device) {
		this.state = ConnectionState.DISCONNECTED;
		LOG.debug("Link loss occurred on device " + device.getAddress());
		disconnect();
		gattClient.close();
	}

	@Override
	public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
		this.metrics.servicesDiscovered();
		logDebug("Discovered services on device " + device.getAddress());
	}

}
