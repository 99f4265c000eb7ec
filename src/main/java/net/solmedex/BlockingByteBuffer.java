package net.solmedex;

import java.io.InterruptedIOException;

/**
 * Bounded 2048-byte FIFO: reads wait for data and writes wait for room.
 */
public class BlockingByteBuffer {

	private byte[] buffer = new byte[2048];
	private int count = 0;
	private boolean closed = false;

	public synchronized int getCount() {
		return count;
	}

	public synchronized int read(byte[] dst, int offset, int dstCount)
			throws InterruptedIOException {
		while (count == 0 && !closed) {
			try {
				wait();
			} catch (InterruptedException e) {
				throw new InterruptedIOException(e.getMessage());
			}
		}

		// After close, reads return -1 even if unread bytes remain.
		if (closed) {
			return -1;
		}

		int rc = Math.min(count, dstCount);
		System.arraycopy(buffer, 0, dst, offset, rc);
		// Moves the leftover bytes to the front, so data always starts at index 0.
		System.arraycopy(buffer, rc, buffer, 0, count - rc);
		count -= rc;
		notifyAll();
		return rc;
	}

	public synchronized void write(byte[] inBuffer) throws InterruptedIOException {
		// A write is all or nothing: it waits until the whole array fits, so an array larger than
		// the buffer is refused at once, and a close ends the wait with an exception.
		if (inBuffer.length > buffer.length) {
			throw new IllegalArgumentException("cannot write " + inBuffer.length + " bytes into a buffer of " + buffer.length);
		}
		while (count + inBuffer.length > buffer.length && !closed) {
			try {
				wait();
			} catch (InterruptedException e) {
				throw new InterruptedIOException(e.getMessage());
			}
		}
		if (closed) {
			throw new InterruptedIOException("buffer closed");
		}
		System.arraycopy(inBuffer, 0, buffer, count, inBuffer.length);
		count += inBuffer.length;
		notifyAll();
	}

	public synchronized void close() {
		closed = true;
		notifyAll();
	}

}
