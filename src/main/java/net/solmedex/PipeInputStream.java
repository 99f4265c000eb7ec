/*
 * Exposes a ByteQueue as an InputStream, so stream readers can consume data that another party
 * puts into the queue. Reads go straight to the queue. An interruption while waiting becomes
 * InterruptedIOException, an IOException type that InputStream callers already handle.
 */
package net.solmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

public class PipeInputStream extends InputStream {

    private ByteQueue queue;

    public PipeInputStream(ByteQueue queue) {
        this.queue = queue;
    }

    @Override
    public int available() throws IOException {
        return queue.getAvailable();
    }

    @Override
    public int read() throws IOException {
        byte[] buffer = new byte[1];
        try {
            // A queue result of -1 means end of stream and is passed on as -1.
            if (queue.read(buffer, 0, 1) == -1) {
                return -1;
            }
        } catch (InterruptedException e) {
            throw new InterruptedIOException(e.getMessage());
        }
        // have to do a bitmask here, because java does not have unsigned byte
        return buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        try {
            return queue.read(b, offset, length);
        } catch (InterruptedException e) {
            throw new InterruptedIOException(e.getMessage());
        }
    }
}
