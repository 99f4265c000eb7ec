package net.solmedex.sdk.api;

import java.util.List;

import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;

/**
 * This phone as the trust center knows it: registered once, then synchronized for its tickets,
 * which become secured objects whose commands it sends to the locks.
 */
public interface BlueIDMobileDevice {

    boolean isInitialized();

    /**
     * @return the id the trust center gave this device, or null before registration
     */
    String getDeviceId();

    Initializer initialize();

    void synchronize() throws RemoteException;

    List<SecuredObject> getSecuredObjects();

    SecuredObject getSecuredObjectById(String securedObjectId);

    CommandExecutionResponse executeCommand(SecuredObject securedObject, Channel channel, Command command)
            throws RemoteException, AuthorizationException, SecuredObjectCommandException;

    CommandExecutionResponse executeCommand(SecuredObject securedObject, Channel channel, Command command, byte[] payload)
            throws RemoteException, AuthorizationException, SecuredObjectCommandException;

    /**
     * Registration parameters: {@code initialize().withApiKey(key).onTrustCenter(url).now()}.
     */
    interface Initializer {
        Initializer withApiKey(String apiKey);

        Initializer onTrustCenter(String trustCenterUrl);

        /**
         * Registration for the access-control API: the invitation code takes the api key's place.
         */
        Initializer forAccess();

        Initializer withInvitationCode(String invitationCode);

        /**
         * Registers this device with the trust center.
         * @return the new device id
         */
        String now() throws RemoteException;
    }
}
