package net.solmedex.sdk.api.exceptions;

/**
 * Unchecked: the device was used before initialize()...now() succeeded.
 */
@SuppressWarnings("serial")
public class ClientNotInitializedException extends RuntimeException {
    public ClientNotInitializedException() {
        super("Call BlueIDMobileDevice.initialize() before usage!");
    }
}
