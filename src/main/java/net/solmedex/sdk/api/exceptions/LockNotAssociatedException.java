/*
 * Checked and message-only; declared by every AccessLock.executeCommand overload.
 */
package net.solmedex.sdk.api.exceptions;

@SuppressWarnings("serial")
public class LockNotAssociatedException extends Exception {
    public LockNotAssociatedException(String message) {
        super(message);
    }
}
