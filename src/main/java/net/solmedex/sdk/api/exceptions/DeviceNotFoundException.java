/*
 * A RemoteException subtype, so any RemoteException or IOException handler catches it.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class DeviceNotFoundException extends RemoteException {
    public DeviceNotFoundException(String message) {
        super(message);
    }

    /**
     * The message becomes the cause's toString, or null when the cause is null.
     */
    public DeviceNotFoundException(Throwable cause) {
        super(cause);
    }

    public DeviceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }
}
