/*
 * Unchecked exception whose fixed message says initialization must come first.
 */
package net.solmedex;

@SuppressWarnings("serial")
public class NotInitializedException extends RuntimeException {
	public NotInitializedException() {
		super("Call BlueIDMobileDeviceImpl.initialize() before usage!");
	}
}
