/*
 * Base of ConnectException, ConnectionIOException and DeviceNotFoundException; as an IOException
 * it passes through I/O throws clauses.
 */
package net.solmedex.sdk.api.exceptions;

import java.io.IOException;

@SuppressWarnings("serial")
public class RemoteException extends IOException {
    /**
     * Message and cause both stay null.
     */
    public RemoteException() {
    }

    public RemoteException(String message) {
        super(message);
    }

    public RemoteException(Throwable cause) {
        super(cause);
    }

    public RemoteException(String message, Throwable cause) {
        super(message, cause);
    }
}
