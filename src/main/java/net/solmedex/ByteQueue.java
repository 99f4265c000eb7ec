/*
 * Passes bytes between threads through a fixed 2048-byte buffer. write blocks until the whole
 * array fits after the stored bytes. read blocks until a byte is stored or the queue is closed.
 * Each side calls notifyAll so the other rechecks its wait.
 */
package net.solmedex;

public class ByteQueue {
    private byte[] buffer;
    private int count;
    private boolean closed;

    public ByteQueue() {
        this.buffer = new byte[2048];
        this.count = 0;
        this.closed = false;
    }

    public synchronized int getAvailable() {
        return this.count;
    }

    public synchronized int read(byte[] readBuffer, int off, int numBytes) throws InterruptedException {
        while (count == 0 && !closed) {
            try {
                wait();
            } catch (InterruptedException e) {
                throw e;
            }
        }

        // After close, read returns -1 even if bytes are still stored.
        if (closed) {
            return -1;
        }

        int numBytesToRead = Math.min(count, numBytes);
        System.arraycopy(buffer, 0, readBuffer, off, numBytesToRead);
        // Unread bytes shift down to index 0 so writes can append at count. For example, with
        // count 10 and 4 bytes read, 6 bytes move down.
        System.arraycopy(buffer, numBytesToRead, buffer, 0, count - numBytesToRead);
        count -= numBytesToRead;
        notifyAll();
        return numBytesToRead;
    }

    public synchronized void write(byte[] writeBuffer) throws InterruptedException {
        while (count + writeBuffer.length > buffer.length) {
            try {
                wait();

            } catch (InterruptedException e) {
                throw e;
            }
        }
        System.arraycopy(writeBuffer, 0, buffer, count, writeBuffer.length);
        count += writeBuffer.length;
        notifyAll();
    }

    public synchronized void close() {
        closed = true;
        notifyAll();
    }
}
