package net.solmedex.sdk.api.exceptions;

/**
 * Unchecked: initialize()...now() was called on a device that is already registered.
 */
@SuppressWarnings("serial")
public class ClientAlreadyInitializedException extends RuntimeException {
    public ClientAlreadyInitializedException() {
        super("BlueIDMobileDevice is already initialized");
    }
}
