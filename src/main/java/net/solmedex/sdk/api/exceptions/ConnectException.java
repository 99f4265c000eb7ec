/*
 * A RemoteException subtype and so also an IOException; a handler for either type catches it.
 * Built from a message, a cause or both.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class ConnectException extends RemoteException {
    public ConnectException(String message) {
        super(message);
    }

    public ConnectException(Throwable cause) {
        super(cause);
    }

    public ConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
