/*
 * Plays the lock in tests: answer parses one request frame from a stream, checks the Base64 JSON
 * ticket inside it against this lock's id, the channel and the current time, and writes one
 * response frame. The transports differ only in how bytes reach answer. link pipes them through
 * in-memory streams on a new thread, and advertise with serve feeds GATT characteristic writes
 * into a pipe and sends the answer back as notifications. touch plays the NFC reader and collects
 * the request through READ BINARY commands. onWorker lets a test block on a call while
 * Robolectric's main looper keeps running posted Bluetooth events, and the opened counter is
 * shared by every transport.
 */
package net.solmedex;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.nfc.cardemulation.HostApduService;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * STAND-IN (test helper) for the lock's side of the command exchange: reads one request frame and
 * opens (response code 0, battery state GOOD) only when the ticket is for this lock and allows the
 * command on the channel now; else answers 1 (not authorized). Reached over in-memory streams
 * ({@link #link()}), as a BLE device on Robolectric's Bluetooth shadows ({@link #advertise}) or as
 * an NFC reader the phone is held to ({@link #touch}).
 */
public class LockStandIn {
    /**
     * The lock's own id: a ticket is accepted only if its securedObjectId equals it, touch sends
     * it to the phone in the first WRITE BINARY, and link puts it into the connection address.
     */
    final String securedObjectId;
    /**
     * Number of granted tokn commands; answer adds one per granted frame, and tests read it as 1
     * after an open and 0 after a refusal.
     */
    public int opened;

    public LockStandIn(String securedObjectId) {
        this.securedObjectId = securedObjectId;
    }

    /**
     * The frame is big-endian, as DataInputStream reads it: one byte that is skipped, a 2-byte
     * token length and the token, a 1-byte command length and the command, then a 2-byte length
     * and a block that is read and dropped. A stream that ends inside the frame throws
     * EOFException before anything is written, which touch relies on to detect a partial request.
     * Bytes after the frame are left unread.
     */
    void answer(InputStream request, OutputStream response, String channel) throws Exception {
        DataInputStream in = new DataInputStream(request);
        in.readUnsignedByte();
        byte[] token = new byte[in.readUnsignedShort()];
        in.readFully(token);
        byte[] command = new byte[in.readUnsignedByte()];
        in.readFully(command);
        in.readFully(new byte[in.readUnsignedShort()]);

        // The token is Base64 of a UTF-8 JSON ticket; bad Base64 or JSON, or a missing field read
        // below, throws and no answer is written.
        JSONObject ticket = new JSONObject(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
        String commandId = new String(command, StandardCharsets.US_ASCII);
        long now = System.currentTimeMillis();
        // All four checks must hold, and both date bounds are inclusive epoch milliseconds, so a
        // ticket whose beginDate is one hour ahead fails here and gets code 1.
        boolean allowed = securedObjectId.equals(ticket.getString("securedObjectId"))
                && has(ticket.getJSONArray("commands"), commandId) && has(ticket.getJSONArray("channels"), channel)
                && ticket.getLong("beginDate") <= now && now <= ticket.getLong("endDate");
        // Only a granted tokn carries the two data bytes and counts as an open; any other granted
        // command answers code 0 with no data.
        byte[] data = allowed && commandId.equals("tokn") ? new byte[] {1, 0} : new byte[0];
        if (allowed && commandId.equals("tokn")) {
            opened++;
        }
        DataOutputStream out = new DataOutputStream(response);
        // The length field counts the bytes after it: 1 code + 2 + 8 time + 2 = 13, plus data. A
        // granted open writes 15 here and 17 bytes in total; a refusal writes 13 and 15 bytes in
        // total.
        out.writeShort(13 + data.length);
        out.writeByte(allowed ? 0 : 1);
        out.writeShort(1);
        out.writeLong(now);
        out.writeShort(0);
        out.write(data);
        // Over BLE this flush is what sends the buffered answer as notifications (see serve);
        // without it the phone would receive nothing.
        out.flush();
    }

    /**
     * Advertises its name and service UUID on the (enabled) adapter, to scans started later and to
     * those running (a PendingIntent gets the results as fill-in extras); for each GATT connection, offers the
     * service with its write (…5302…) and notify (…5303…) characteristics: the phone's writes feed
     * {@link #answer}, whose response goes back as 20-byte notifications.
     */
    public void advertise(Context context, String name, UUID serviceUuid) throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        // Bluetooth is switched on here, so a caller need not do it first.
        shadowOf(adapter).setEnabled(true);
        // Every call uses this one fixed address.
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName(name);
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        // The raw advertisement is two Bluetooth AD structures, each starting with a length byte
        // that counts the type byte plus the payload: type 0x09, the complete local name, then
        // type 0x07, the complete list of 128-bit service UUIDs. The UUID's 16 bytes go least
        // significant first, hence the little-endian buffer. For LOCK-1 (6 bytes) the buffer is 26
        // bytes: 7, 0x09 and the name, then 17, 0x07 and the UUID.
        java.nio.ByteBuffer advertisement = java.nio.ByteBuffer.allocate(nameBytes.length + 20).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        advertisement.put((byte) (nameBytes.length + 1)).put((byte) 0x09).put(nameBytes);
        advertisement.put((byte) 17).put((byte) 0x07)
                .putLong(serviceUuid.getLeastSignificantBits()).putLong(serviceUuid.getMostSignificantBits());
        // RSSI of -50 dBm and the current elapsed-realtime timestamp.
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement.array()), -50,
                SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        // as the phone's Bluetooth stack does, the advertisement reaches the scans already running
        for (ShadowBluetoothLeScanner.ScanParams scan : scanner.getActiveScans()) {
            // A scan with no filters takes every result; otherwise one matching filter is enough.
            if (scan.scanFilters().isEmpty() || scan.scanFilters().stream().anyMatch(f -> f.matches(result))) {
                if (scan.pendingIntent() != null) {
                    scan.pendingIntent().send(context, 0, new Intent()
                            .putParcelableArrayListExtra(BluetoothLeScanner.EXTRA_LIST_SCAN_RESULT, new ArrayList<>(List.of(result)))
                            .putExtra(BluetoothLeScanner.EXTRA_CALLBACK_TYPE, ScanSettings.CALLBACK_TYPE_ALL_MATCHES));
                } else {
                    scan.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            }
        }
        // Set last, after the scans were served: each later connectGatt to this device runs serve
        // with the new BluetoothGatt, so every connection gets a fresh service and its own answer
        // thread.
        shadowOf(device).setGattConnectionInterceptor(gatt -> serve(gatt, device, serviceUuid));
    }

    /**
     * Sets up one GATT connection: publishes the service, splices a wrapper callback between the
     * shadow and the phone's callback so that characteristic writes reach a pipe read by answer,
     * and posts the connection event. One request frame is handled per connection, since the
     * answer thread stops after one.
     */
    private void serve(BluetoothGatt gatt, BluetoothDevice device, UUID serviceUuid) {
        BluetoothGattService service = new BluetoothGattService(serviceUuid, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // Characteristic UUIDs come from the service UUID by replacing its first 00005301; for
        // example 00005301-4c4f-434b-8000-00805f9b34fb gives 00005302-… for writes and 00005303-…
        // for notifications. A service UUID without 00005301 leaves both equal to it.
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString(serviceUuid.toString().replaceFirst("00005301", "00005302")),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString(serviceUuid.toString().replaceFirst("00005301", "00005303")),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // 0x2902 is the standard Client Characteristic Configuration descriptor, which the phone
        // writes to turn notifications on.
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);

        // Read before setGattCallback below replaces it: the wrapper forwards to this original,
        // and reading it afterwards would make the wrapper call itself.
        BluetoothGattCallback phone = shadow.getGattCallback();
        // Bytes written by the phone go into this pipe, which the answer thread reads;
        // constructing the output end connects the two.
        java.io.PipedInputStream fromPhone = new java.io.PipedInputStream();
        java.io.PipedOutputStream phoneOut;
        try {
            phoneOut = new java.io.PipedOutputStream(fromPhone);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // Collects the answer until flush, which sends it on the answer thread as notifications of
        // at most 20 bytes. A 17-byte granted answer goes out as one notification; a 45-byte
        // buffer goes out as 20, 20 and 5.
        OutputStream toPhone = new java.io.ByteArrayOutputStream() {
            @Override
            public synchronized void flush() {
                byte[] all = toByteArray();
                // Emptied right away so that a later flush does not send the same bytes again.
                reset();
                for (int i = 0; i < all.length; i += 20) {
                    notify.setValue(java.util.Arrays.copyOfRange(all, i, Math.min(all.length, i + 20)));
                    phone.onCharacteristicChanged(gatt, notify);
                }
            }
        };
        // Answers one frame per connection; a failed or interrupted frame is dropped silently, and
        // the phone then gets no notification.
        new Thread(() -> {
            try {
                answer(fromPhone, toPhone, "btlespp");
            } catch (Exception ignored) {
            }
        }).start();
        // Replaces the phone's callback so that writes pass through here; the other events are
        // forwarded unchanged, and notifications bypass the wrapper by calling the phone's
        // callback directly.
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                phone.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                try {
                    // The value is pushed and flushed into the pipe before the phone hears that
                    // the write completed, so the next chunk it writes lands after this one.
                    phoneOut.write(characteristic.getValue());
                    phoneOut.flush();
                } catch (IOException ignored) {
                }
                phone.onCharacteristicWrite(g, characteristic, status);
            }
        });
        // Posted to the main looper instead of called now, so the connection event arrives after
        // connectGatt has returned, once the looper runs (onWorker idles it).
        new Handler(Looper.getMainLooper()).post(() -> shadow.notifyConnection(device.getAddress()));
    }

    /**
     * Runs the call on a worker thread (Nordic's await() must not block the main looper) while this
     * thread runs the main looper's work, then returns its result or throws its exception.
     */
    public static <T> T onWorker(Callable<T> call) throws Exception {
        // Slot 0 holds the result and slot 1 the exception; the worker writes one of them, and
        // this thread reads them only after the worker has ended.
        Object[] outcome = new Object[2];
        Thread worker = new Thread(() -> {
            try {
                outcome[0] = call.call();
            } catch (Exception e) {
                outcome[1] = e;
            }
        });
        worker.start();
        // There is no time limit: the loop runs as long as the call does, each pass running 5 ms
        // of the main looper's scheduled work and then sleeping 5 ms.
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
        if (outcome[1] != null) {
            // Rethrown unchanged, so a test can catch the call's own type, such as
            // AuthorizationException.
            throw (Exception) outcome[1];
        }
        @SuppressWarnings("unchecked")
        T result = (T) outcome[0];
        return result;
    }

    /**
     * The lock's NFC reader: selects the OnTouch AID on the phone's HCE service, writes the secured
     * object id, reads the phone's request frame (READ BINARY until it is whole), and writes the
     * answer back (WRITE BINARY). Returns the status word of each APDU, in hex.
     */
    public List<String> touch(HostApduService phone) throws Exception {
        // Statuses in order: SELECT, the id WRITE BINARY and the answer WRITE BINARY.
        List<String> statuses = new ArrayList<>();
        byte[] aid = {(byte) 0xF0, 0x43, 0x4C, 0x56, 0x52, 0x41, 0x01};
        // ISO 7816-4 SELECT by name: CLA 00, INS A4, P1 04, P2 00, Lc equal to the AID length,
        // then the AID; the 7-byte AID makes a 12-byte command.
        byte[] select = new byte[5 + aid.length];
        select[1] = (byte) 0xA4;
        select[2] = 0x04;
        select[4] = (byte) aid.length;
        System.arraycopy(aid, 0, select, 5, aid.length);
        statuses.add(status(phone.processCommandApdu(select, null)));
        statuses.add(status(phone.processCommandApdu(writeBinary(securedObjectId.getBytes(StandardCharsets.UTF_8)), null)));

        java.io.ByteArrayOutputStream request = new java.io.ByteArrayOutputStream();
        java.io.ByteArrayOutputStream response = new java.io.ByteArrayOutputStream();
        // Polls for at most 5 seconds. Each READ BINARY asks for up to 255 bytes (Le 0xFF); the
        // trailing status word is cut off, the rest is appended, and the whole collected request
        // is parsed again from its start. Once answer has written, response is no longer empty and
        // the loop ends.
        long until = System.currentTimeMillis() + 5000;
        while (response.size() == 0 && System.currentTimeMillis() < until) {
            byte[] read = phone.processCommandApdu(new byte[] {0x00, (byte) 0xB0, 0, 0, (byte) 0xFF}, null);
            // Each response is taken to end with a 2-byte status word.
            request.write(read, 0, read.length - 2);
            try {
                // EOFException means the frame is not complete yet, so the loop waits 5 ms and
                // reads again. Because parsing restarts on the full buffer, answer completes, and
                // counts an open, only once.
                answer(new java.io.ByteArrayInputStream(request.toByteArray()), response, "nfcpki");
            } catch (java.io.EOFException notWhole) {
                Thread.sleep(5);
            }
        }
        // After a timeout response is still empty, and a WRITE BINARY with no data is sent.
        statuses.add(status(phone.processCommandApdu(writeBinary(response.toByteArray()), null)));
        return statuses;
    }

    /**
     * WRITE BINARY with INS D0 and CLA, P1 and P2 zero. Lc is a single byte, so data must be at
     * most 255 bytes for Lc to match its length.
     */
    private static byte[] writeBinary(byte[] data) {
        byte[] apdu = new byte[5 + data.length];
        apdu[1] = (byte) 0xD0;
        apdu[4] = (byte) data.length;
        System.arraycopy(data, 0, apdu, 5, data.length);
        return apdu;
    }

    /**
     * The last two bytes of a response as four uppercase hex digits; %X formats a negative byte as
     * unsigned, so 0x90, 0x00 gives 9000.
     */
    private static String status(byte[] response) {
        return String.format("%02X%02X", response[response.length - 2], response[response.length - 1]);
    }

    /**
     * Exact, case-sensitive match against each element in turn; an empty array never matches.
     */
    private static boolean has(JSONArray array, String value) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (value.equals(array.getString(i))) {
                return true;
            }
        }
        return false;
    }

    /** A connection whose far end is this lock. */
    BaseConnection link() {
        // Each openConnection makes two fresh pipe pairs, phone to lock and lock to phone, plus a
        // thread that answers one frame on the btlespp channel. The phone gets the outer ends, and
        // close leaves the pipes as they are.
        return new BaseConnection() {
            @Override
            protected Connection openConnection() throws IOException {
                java.io.PipedInputStream fromPhone = new java.io.PipedInputStream();
                java.io.PipedOutputStream phoneOut = new java.io.PipedOutputStream(fromPhone);
                java.io.PipedInputStream phoneIn = new java.io.PipedInputStream();
                java.io.PipedOutputStream toPhone = new java.io.PipedOutputStream(phoneIn);
                new Thread(() -> {
                    try {
                        answer(fromPhone, toPhone, "btlespp");
                    } catch (Exception ignored) {
                    }
                }).start();
                return new Connection() {
                    public OutputStream openOutputStream() { return phoneOut; }
                    public InputStream openInputStream() { return phoneIn; }
                    // For example lock:box-1.
                    public String getAddress() { return "lock:" + securedObjectId; }
                    public void close() { }
                };
            }
        };
    }
}
