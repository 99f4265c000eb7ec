/*
 * Another RemoteException, hence IOException, subtype; a handler for either parent type catches
 * it. Construct it from a message, a cause or both.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class ConnectionIOException extends RemoteException {
    public ConnectionIOException(String message) {
        super(message);
    }

    public ConnectionIOException(Throwable cause) {
        super(cause);
    }

    public ConnectionIOException(String message, Throwable cause) {
        super(message, cause);
    }
}
