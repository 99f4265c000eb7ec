/*
 * Message-only checked exception, declared alongside the others by AccessLock.executeCommand.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class SecuredObjectCommandException extends Exception {
    public SecuredObjectCommandException(String message) {
        super(message);
    }
}
