/*
 * Bridges the HCE session's NFC handler to the stream pair a BaseConnection expects:
 * openConnection() registers a callback that queues each block of data the handler receives,
 * serves those bytes through a PipeInputStream, and sends what the phone writes only when the
 * output stream is flushed. Closing the connection or the session closes the shared queue.
 */
package net.solmedex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.solmedex.sdk.api.exceptions.ConnectException;
import net.solmedex.sdk.api.ontouch.NFCHandler;

/**
 * The link of the NFC session the HCE service holds: what the phone flushes is queued for the
 * reader's READ BINARY, what the reader writes (WRITE BINARY) is read from the input stream.
 */
public class NfcConnection extends BaseConnection {
    private final NFCHandler handler;

    public NfcConnection(NFCHandler handler) {
        this.handler = handler;
    }

    @Override
    protected Connection openConnection() throws IOException {
        // With no handler there is no NFC session, so the connection cannot be opened at all.
        if (handler == null) {
            throw new ConnectException("no NFC session");
        }
        final ByteQueue received = new ByteQueue();
        handler.setConnection(new NFCHandler.NFCConnection() {
            @Override
            public void dataReceived(byte[] data) {
                try {
                    received.write(data);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }

            @Override
            public void closeConnection() {
                received.close();
            }
        });
        final InputStream in = new PipeInputStream(received);
        final OutputStream out = new ByteArrayOutputStream() {
            @Override
            public synchronized void flush() {
                handler.send(toByteArray());
                reset();
            }
        };
        return new Connection() {
            @Override
            public OutputStream openOutputStream() {
                return out;
            }

            @Override
            public InputStream openInputStream() {
                return in;
            }

            @Override
            public String getAddress() {
                return NfcPkiChannel.ID;
            }

            @Override
            public void close() {
                received.close();
            }
        };
    }
}
