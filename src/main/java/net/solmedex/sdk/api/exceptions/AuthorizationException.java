/*
 * Message-only checked exception declared by AccessLock's executeCommand methods.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class AuthorizationException extends Exception {
    public AuthorizationException(String message) {
        super(message);
    }
}
