/*
 * Emulates an NFC card through host card emulation and connects its APDUs to the OnTouch SDK. The
 * reader must send SELECT first: handleSelect binds the scanner singleton, a fresh byte deque and
 * an NFCHandler whose send fills that deque. The first WRITE BINARY then carries a secured object
 * ID and starts an "nfcpki" command. Later WRITEs pass their payloads into the handler's
 * connection, while READ BINARY drains queued SDK output in chunks no longer than the reader's
 * limit. Every reply ends in a two-byte status word chosen by buildResponse.
 */
package net.solmedex.sdk.ontouch;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingDeque;

import net.solmedex.HexUtil;
import net.solmedex.Logger;
import net.solmedex.LoggerFactory;
import net.solmedex.OnTouchCommand;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.ontouch.NFCHandler;
import net.solmedex.sdk.util.SdkUtils;

public class OnTouchHceService extends HostApduService {

    private static final Logger LOG = LoggerFactory.createLogger(OnTouchHceService.class);

    private static final byte[] SW_SUCCESS = {(byte) 0x90, (byte) 0x00};
    private static final byte[] SW_ERROR = {(byte) 0x62, (byte) 0x00};

    private NFCHandler nfcHandler;
    private OnTouchManager sdk;
    /**
     * Outgoing data the SDK hands to the handler, waiting for the reader's READ BINARY calls; it
     * is replaced at each accepted SELECT and set to null by an unknown instruction.
     */
    private LinkedBlockingDeque<byte[]> pendingData;
    /**
     * True once the current session's first WRITE has been taken as the SOID, so every later WRITE
     * is treated as payload.
     */
    private boolean soidReceived;

    /**
     * Copies up to length bytes from the head of the queue into one array, splitting a chunk that
     * does not fit. With chunks of 4 and 6 bytes and a length of 8, it writes all 4, then the
     * first 4 of the 6, and pushes the last 2 back to the front for the next read. An empty queue
     * or a length of 0 yields an empty array, not null.
     */
    private byte[] drainQueue(LinkedBlockingDeque<byte[]> queue, int length) throws IOException {

        int maxBundleSize = length;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        while (maxBundleSize > 0) {
            byte[] tx = queue.poll();
            if (tx == null) break;

            if (tx.length <= maxBundleSize) {
                baos.write(tx);
                maxBundleSize -= tx.length;
            } else {
                baos.write(tx, 0, maxBundleSize);
                byte[] rest = new byte[tx.length - maxBundleSize];
                System.arraycopy(tx, maxBundleSize, rest, 0, rest.length);
                // addFirst keeps the leftover ahead of later chunks, so byte order is preserved
                // across reads.
                queue.addFirst(rest);
                maxBundleSize = 0;
            }

            if (queue.size() == 0) break;
        }

        return baos.toByteArray();
    }

    /**
     * On success with data, the reply is the data followed by the status bytes, so 3 data bytes
     * give a 5-byte reply; on failure any data is dropped and only the error status is returned.
     */
    private static byte[] buildResponse(boolean success, byte... data) {
        byte[] res = success ? SW_SUCCESS : SW_ERROR;
        if (success && data != null && data.length != 0) {
            byte[] response = new byte[res.length + data.length];
            System.arraycopy(data, 0, response, 0, data.length);
            System.arraycopy(res, 0, response, data.length, res.length);
            LOG.warn("generated response: " + HexUtil.bytesToHex(response));
            return response;
        } else {
            return res;
        }
    }

    /**
     * Class 0x00, instruction 0xb0.
     * The fifth byte holds the max length to return.
     *
     * @param commandApdu whole apdu request
     * @return the queued data, or null if the request could not be handled
     */
    private byte[] handleReadBinary(byte[] commandApdu) {

        LOG.warn("command: READ BINARY");
        if (sdk == null) {
            LOG.debug("OnTouch Sdk not initialized. Select correct AID first.");
            return null;
        }
        if (commandApdu.length != 5) {
            LOG.debug("APDU is not in correct length. Should be 5 but is " + commandApdu.length);
            return null;
        }

        // Masked to read the byte as unsigned, so 0xFF gives 255 rather than -1.
        int le = commandApdu[4] & 0xFF;
        LOG.warn("max to return: " + le);
        byte[] response = null;
        try {
            // Exceptions are only logged, leaving response null, which the caller reports as an
            // error status.
            response = drainQueue(pendingData, le);
        } catch (Exception e) {
            LOG.debug("failed to retrieve data from deque", e);
        }

        LOG.warn("return response");
        return response;
    }

    /**
     * Refuses a new session while a command runs or NFC is off, and ends the previous one, so READ
     * and WRITE fail until the next accepted SELECT. Otherwise it resets all per-session state:
     * SOID flag, queue and handler.
     */
    private boolean handleSelect() {

        LOG.warn("incoming NFC connection!");

        // Every SELECT fetches the shared scanner instance first; it is cleared again below if the
        // session is refused.
        sdk = OnTouchScanner.getOrCreateInstance(getApplicationContext());

        if (sdk.isExecuting() || !((OnTouchScanner) sdk).isNfcEnabled()) {
            sdk = null;
            return false;
        }

        // A new session starts from scratch: the next WRITE is read as the SOID again, and any
        // data left from the old session is dropped along with the old deque.
        soidReceived = false;
        pendingData = new LinkedBlockingDeque<>();
        nfcHandler = new NFCHandler() {
            // Running byte count across all send calls of this handler, used only for logging.
            int totalBytes = 0;

            @Override
            public void send(byte[] data) {
                LOG.warn(">>> received data from application: " + HexUtil.bytesToHex(data));
                try {
                    this.totalBytes += data.length;
                    LOG.warn("received data from application: " + HexUtil.bytesToHex(data));
                    // Reads the service's pendingData field at call time, so data goes to the
                    // deque of the latest accepted SELECT.
                    pendingData.add(data);
                    LOG.warn("total APDU sent " + this.totalBytes);
                } catch (Exception e) {
                    LOG.debug("failed to put data into sendQueue", e);
                }
            }
        };
        SdkUtils.setNFCHandler(sdk.getDevice(), nfcHandler);

        return true;
    }


    /**
     * Class 0x00, instruction 0xd0.
     * The fifth byte holds the payload length, followed by the payload.
     *
     * @param commandApdu whole apdu request
     */
    private boolean handleWriteBinary(byte[] commandApdu) {

        LOG.warn("command: WRITE BINARY");
        if (sdk == null) {
            LOG.debug("OnTouch Sdk not initialized. Select correct AID first.");
            return false;
        }
        if (commandApdu.length <= 5) {
            LOG.debug("APDU is not in correct length. Should be more than 5 but is " + commandApdu.length);
            return false;
        }

        // Unsigned length byte; the payload is the next length bytes, and any bytes after them are
        // ignored. For 00 D0 00 00 03 41 42 43 the payload is the three bytes after the length.
        final int length = commandApdu[4] & 0xFF;
        if (commandApdu.length < 5 + length) {
            LOG.debug("APDU is not in correct length. " +
                    "Should be at least " + (5 + length) + " but is " + commandApdu.length);
            return false;
        }

        byte[] payload = new byte[length];
        System.arraycopy(commandApdu, 5, payload, 0, payload.length);

        if (!soidReceived) {
            // Set before the lookup, so even an unknown SOID uses up the first WRITE, and later
            // WRITEs go to the data path.
            soidReceived = true;
            String soid = new String(payload, StandardCharsets.UTF_8).trim();
            LOG.warn("received SOID '" + soid + "'");
            final SecuredObject so = sdk.getDevice().getSecuredObjectById(soid);
            if (so != null) {
                final OnTouchCommand command = new OnTouchCommand(so, true, true, 100);
                // The result of trying the command decides the status returned for this WRITE.
                return sdk.tryExecuteCommand(command, "nfcpki");
            }
            return false;
        } else {
            // Relies on the connection reached through the handler, which is only expected to
            // exist once the command started by the SOID write is running.
            nfcHandler.getConnection().dataReceived(payload);
            return true;
        }
    }

    @Override
    public void onDeactivated(int i) {
        LOG.warn("NFC connection deactivated: " + i);
        // Only the connection is closed; sdk, the deque and the handler stay until the next SELECT
        // replaces them.
        if (nfcHandler != null && nfcHandler.getConnection() != null) {
            nfcHandler.getConnection().closeConnection();
        }
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle bundle) {
        LOG.warn("processCommandApdu: " + HexUtil.toHex(commandApdu));
        try {
            byte[] response = null;
            boolean success = false;
            // Only class byte 0x00 with at least two bytes is handled, and the second byte selects
            // the instruction; anything else changes no state and gets the error status.
            if (commandApdu.length >= 2 && commandApdu[0] == 0x00) {
                byte command = commandApdu[1];
                if (command == (byte) 0xA4) {
                    success = handleSelect();
                } else if (command == (byte) 0xB0) {
                    response = handleReadBinary(commandApdu);
                    success = response != null;
                } else if (command == (byte) 0xD0) {
                    success = handleWriteBinary(commandApdu);
                } else {
                    // An unknown instruction drops the session, so READ and WRITE fail until the
                    // next accepted SELECT.
                    sdk = null;
                    pendingData = null;
                    LOG.warn("Unknown APDU: " + HexUtil.toHex(commandApdu));
                }
            } else {
                LOG.warn("APDU is not in correct format.");
            }
            // Data is attached only for a successful READ; SELECT and WRITE reply with the status
            // word alone.
            return buildResponse(success, response);
        } catch (Exception e) {
            LOG.debug("failed to handle APDU", e);
        }
        // Reached only when a handler or buildResponse throws.
        return SW_ERROR;
    }

}
