package net.solmedex;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone's side of one command on a lock, over any connection's streams.
 * <p>Request: version byte 1, u16 length + the ticket's token (as the trust center issued it),
 * u8 length + command id (ASCII), u16 length + payload.
 * <p>Response: u16 length of the rest, u8 response code ({@link #RESPONSE_OK},
 * {@link #RESPONSE_NOT_AUTHORIZED}, else a command error), u16 command number, u64 lock time (epoch
 * ms), u16 length + revocation data for the trust center, then the response data (see
 * ResponseParser).
 */
public class CommandExchange {
    public static final int VERSION = 1;
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_NOT_AUTHORIZED = 1;

    /**
     * @param revocations receives the lock's revocation data, keyed by the secured object id
     */
    public static CommandExecutionResult execute(ConnectionControl control, JSONObject ticket, String commandId,
                                                 byte[] payload, DataReceiver revocations)
            throws IOException, JSONException {
        CommandExecutionResult result = new CommandExecutionResult();
        control.setFilter(new ConnectionStateFilter(result));
        Connection connection = control.connect();
        try {
            DataOutputStream out = new DataOutputStream(connection.openOutputStream());
            byte[] token = ticket.getString("token").getBytes(StandardCharsets.UTF_8);
            byte[] command = commandId.getBytes(StandardCharsets.US_ASCII);
            byte[] data = payload == null ? new byte[0] : payload;
            out.writeByte(VERSION);
            out.writeShort(token.length);
            out.write(token);
            out.writeByte(command.length);
            out.write(command);
            out.writeShort(data.length);
            out.write(data);
            out.flush();

            DataInputStream in = new DataInputStream(connection.openInputStream());
            int length = in.readUnsignedShort();
            result.setResponseCode(in.readUnsignedByte());
            result.setCommandId(in.readUnsignedShort());
            result.setTimestamp(in.readLong());
            byte[] revocation = new byte[in.readUnsignedShort()];
            in.readFully(revocation);
            byte[] raw = new byte[length - 13 - revocation.length];
            in.readFully(raw);
            result.setRawData(raw);
            if (revocation.length > 0 && revocations != null) {
                revocations.onData(revocation, ticket.getString("securedObjectId"));
            }
            return result;
        } finally {
            connection.close();
        }
    }
}
