/*
 * Collects written bytes in memory and hands them to a BleConnection as one block on each flush,
 * so nothing reaches the connection until flush is called.
 */
package net.solmedex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CallbackOutputStream extends OutputStream {

    private BleConnection callback;
    private ByteArrayOutputStream buffer;

    CallbackOutputStream(BleConnection callback) {
        this.buffer = new ByteArrayOutputStream();
        this.callback = callback;
    }

    @Override
    public synchronized void flush() throws IOException {
        callback.writeData(buffer.toByteArray());
        // The reset comes after the send, so if writeData throws, the bytes stay buffered for the
        // next flush.
        buffer.reset();
    }

    @Override
    public synchronized void write(int oneByte) throws IOException {
        buffer.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer) throws IOException {
        this.buffer.write(buffer);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int count) throws IOException {
        this.buffer.write(buffer, offset, count);
    }
}
