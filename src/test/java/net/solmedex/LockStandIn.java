package net.solmedex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * STAND-IN (test helper) for the lock's side of the command exchange: reads one request frame and
 * opens (response code 0, battery state GOOD) only when the ticket is for this lock and allows the
 * command on "btlespp" now; else answers 1 (not authorized). The BLE link over Robolectric's GATT
 * shadows is still to come; tests use it over in-memory streams.
 */
public class LockStandIn {
    final String securedObjectId;
    int opened;

    LockStandIn(String securedObjectId) {
        this.securedObjectId = securedObjectId;
    }

    void answer(InputStream request, OutputStream response) throws Exception {
        DataInputStream in = new DataInputStream(request);
        in.readUnsignedByte();
        byte[] token = new byte[in.readUnsignedShort()];
        in.readFully(token);
        byte[] command = new byte[in.readUnsignedByte()];
        in.readFully(command);
        in.readFully(new byte[in.readUnsignedShort()]);

        JSONObject ticket = new JSONObject(new String(Base64.getDecoder().decode(token), StandardCharsets.UTF_8));
        String commandId = new String(command, StandardCharsets.US_ASCII);
        long now = System.currentTimeMillis();
        boolean allowed = securedObjectId.equals(ticket.getString("securedObjectId"))
                && has(ticket.getJSONArray("commands"), commandId) && has(ticket.getJSONArray("channels"), "btlespp")
                && ticket.getLong("beginDate") <= now && now <= ticket.getLong("endDate");
        byte[] data = allowed && commandId.equals("tokn") ? new byte[] {1, 0} : new byte[0];
        if (allowed && commandId.equals("tokn")) {
            opened++;
        }
        DataOutputStream out = new DataOutputStream(response);
        out.writeShort(13 + data.length);
        out.writeByte(allowed ? 0 : 1);
        out.writeShort(1);
        out.writeLong(now);
        out.writeShort(0);
        out.write(data);
        out.flush();
    }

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
        return new BaseConnection() {
            @Override
            protected Connection openConnection() throws IOException {
                java.io.PipedInputStream fromPhone = new java.io.PipedInputStream();
                java.io.PipedOutputStream phoneOut = new java.io.PipedOutputStream(fromPhone);
                java.io.PipedInputStream phoneIn = new java.io.PipedInputStream();
                java.io.PipedOutputStream toPhone = new java.io.PipedOutputStream(phoneIn);
                new Thread(() -> {
                    try {
                        answer(fromPhone, toPhone);
                    } catch (Exception ignored) {
                    }
                }).start();
                return new Connection() {
                    public OutputStream openOutputStream() { return phoneOut; }
                    public InputStream openInputStream() { return phoneIn; }
                    public String getAddress() { return "lock:" + securedObjectId; }
                    public void close() { }
                };
            }
        };
    }
}
