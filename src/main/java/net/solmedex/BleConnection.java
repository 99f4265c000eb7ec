/*
 * Talks to a device over one GATT service that has a notify characteristic and a write
 * characteristic, using the Nordic BleManager. The constructor derives both characteristic UUIDs
 * from a base UUID. When a device connects, GattCallback.isRequiredServiceSupported finds the
 * matching service and stores its handles on the connection. initialize then subscribes to the
 * notify characteristic. Each notification's bytes are pushed into the ByteQueue, and lastDataTime
 * is stamped. writeData sends through the stored write characteristic, so it relies on a service
 * having been found. Disconnecting clears all three handles.
 */
package net.solmedex;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.solmedex.sdk.api.SdkInfo;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.callback.WriteProgressCallback;
import no.nordicsemi.android.ble.data.Data;

public class BleConnection extends BleManager {
    static final Logger log = LoggerFactory.createLogger(BleConnection.class);
    /**
     * When true, each split packet is followed by a 30 ms pause.
     */
    private final boolean splitWithProgress;
    UUID baseUuid;
    UUID notifyUuid;
    UUID writeUuid;
    ByteQueue receiver;
    BluetoothGattService service;
    BluetoothGattCharacteristic notifyChar;
    BluetoothGattCharacteristic writeChar;
    /**
     * Epoch milliseconds of the last stored notification, or a value set through setLastDataTime.
     */
    long lastDataTime;

    BleConnection(Context context, UUID baseUuid, ByteQueue receiver, boolean splitWithProgress) {
        super(context);
        this.baseUuid = baseUuid;
        this.receiver = receiver;
        this.splitWithProgress = splitWithProgress;

        String baseUuidStr = baseUuid.toString();
        // A plain text swap in the UUID string: "00005301-…" gives "00005303-…" for notify and
        // "00005302-…" for write. If the base lacks "00005301", both UUIDs equal the base.
        notifyUuid = UUID.fromString(baseUuidStr.replaceFirst("00005301", "00005303"));
        writeUuid = UUID.fromString(baseUuidStr.replaceFirst("00005301", "00005302"));
    }

    private void logMessage(String str) {
        log(Log.DEBUG, str);
    }

    void setLastDataTime(long lastDataTime) {
        this.lastDataTime = lastDataTime;
    }

    /**
     * Builds a write on writeChar whose callbacks only log the outcome. The data is split into
     * packets that fit the link.
     */
    void writeData(byte[] data) {
        WriteRequest request = writeCharacteristic(writeChar, data)
                .done(new SuccessCallback() {
                    @Override
                    public void onRequestCompleted(BluetoothDevice bluetoothDevice) {
                        logMessage("request completed!");
                    }
                })
                .fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(BluetoothDevice bluetoothDevice, int i) {
                        logMessage("request failed! status = " + i);
                    }
                })
                .with(new DataSentCallback() {
                    @Override
                    public void onDataSent(BluetoothDevice bluetoothDevice, Data data) {
                        logMessage("sent data!");
                    }
                });

        if(splitWithProgress) {
            request.split(new WriteProgressCallback() {
                @Override
                public void onPacketSent(BluetoothDevice device, byte[] data, int index) {
                    log.warn("packet sent, data.length = " + data.length + ", index = " + index);
                    try {
                        // Runs after every packet, so a write of five packets takes about 150 ms
                        // longer. An interrupt is ignored.
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                    }
                }
            });
        } else {
            request.split();
        }
        // Only queues the request; the method returns before the data is sent.
        request.enqueue();
    }

    boolean isDebugLogging() {
        // True if either the build flag or the DEBUG_BLE setting is on.
        return SdkInfo.DEBUG_LOG_BLE || SdkSetting.DEBUG_BLE.getBoolean();
    }

    long getLastDataTime() {
        return lastDataTime;
    }

    /**
     * BleManager's constructor asks for the callback once, before this class's fields are set.
     */
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // GattCallback reads the connection's fields only when its callbacks run, which happens
        // after construction is complete, so it sees the values set later.
        return new GattCallback(this);
    }

    @Override
    public void log(int priority, int messageResId, Object... args) {
        // Resolves the resource string with its arguments, then goes through the same debug gate
        // as the string overload.
        log(priority, getContext().getResources().getString(messageResId, args));
    }

    @Override
    public void log(int priority, String message) {
        // Library messages are dropped unless debug logging is on; when on, they are logged as
        // warnings whatever their priority.
        if (isDebugLogging()) {
            log.warn("from Nordic: " + message);
        }
    }

    class GattCallback extends BleManagerGattCallback {
        final BleConnection connection;

        GattCallback(BleConnection connection) {
            this.connection = connection;
        }

        @Override
        protected void initialize() {
            connection.logMessage("initialize notification callback");
            // The data handler is registered before notifications are switched on. This relies on
            // notifyChar having been set by isRequiredServiceSupported.
            connection.setNotificationCallback(connection.notifyChar).with(new NotificationCallback(this));

            connection.logMessage("enable notifications");
            connection.enableNotifications(connection.notifyChar).enqueue();
        }

        @Override
        public boolean isRequiredServiceSupported(BluetoothGatt gatt) {
            // Reset so that a service found on an earlier connection does not count as found now.
            connection.service = null;

            List<BluetoothGattService> services = gatt.getServices();

            if((services == null || services.size() == 0) && isDebugLogging()) {
                log.debug("no services found!");
            }

            // Null services skip the loop, so the device is reported as unsupported.
            if(services != null) { for(BluetoothGattService service : services) {
                if(isDebugLogging()) {
                    connection.logMessage("found service " + service.getUuid());
                    List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                    if (characteristics != null) {
                        for (BluetoothGattCharacteristic characteristic : characteristics) {
                            connection.logMessage("    -> characteristic " + characteristic.getUuid());
                        }
                    }
                }

                // The service is accepted only when both derived characteristics exist on it. The
                // first such service is kept; later matching services leave its handles alone.
                if(connection.service == null && UuidMapper.matches(connection.baseUuid, service.getUuid())) {
                    UUID notifyUuid = UuidMapper.mapUuid(service.getUuid(), connection.notifyUuid);
                    connection.notifyChar = service.getCharacteristic(notifyUuid);

                    UUID writeUuid = UuidMapper.mapUuid(service.getUuid(), connection.writeUuid);
                    connection.writeChar = service.getCharacteristic(writeUuid);

                    // If either characteristic is missing, the handles from this service stay set
                    // while the service is not accepted, and the next matching service overwrites
                    // them.
                    if(connection.notifyChar != null && connection.writeChar != null) {
                        connection.service = service;
                    }
                }
            }}

            boolean supported = connection.service != null;
            connection.logMessage("is device supported? " + supported);
            // Returning false tells BleManager that the device is unsupported.
            return supported;
        }

        @Override
        protected void onDeviceDisconnected() {
            // Cleared so the next connection must find the service and its characteristics again.
            connection.notifyChar = null;
            connection.writeChar = null;
            connection.service = null;
            connection.logMessage("device disconnected");
        }

        class NotificationCallback implements DataReceivedCallback {
            final GattCallback gattCallback;
            NotificationCallback(GattCallback gattCallback) { this.gattCallback = gattCallback; }

            @Override
            public void onDataReceived(BluetoothDevice device, Data data) {
                connection.logMessage("received data: " + Arrays.toString(data.getValue()));

                // A notification with no payload is ignored and does not update lastDataTime.
                if(data.getValue() == null) {
                    return;
                }

                try {
                    // If the write into the queue is interrupted, the bytes are lost and
                    // lastDataTime keeps its old value.
                    connection.receiver.write(data.getValue());
                    connection.lastDataTime = System.currentTimeMillis();
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
