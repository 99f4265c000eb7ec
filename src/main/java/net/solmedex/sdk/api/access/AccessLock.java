/*
 * Declares three ways to run a command on the lock's secured object: with no arguments, with a
 * command id, or with an id and a payload. Each returns the lock's CommandExecutionResponse and
 * declares the same four checked exceptions; RemoteException is the I/O-level one, since it
 * extends IOException.
 */
package net.solmedex.sdk.api.access;

import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.LockNotAssociatedException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;

/**
 * A lock of the access-control API; its commands run on the secured object it is associated with.
 */
public interface AccessLock extends AccessDevice {
    CommandExecutionResponse executeCommand() throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException;

    CommandExecutionResponse executeCommand(String commandId) throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException;

    CommandExecutionResponse executeCommand(String commandId, byte[] payload) throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException;

    SecuredObject getSecuredObject();
}
