package net.solmedex.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.ClientAlreadyInitializedException;
import net.solmedex.sdk.api.exceptions.ClientNotInitializedException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;

/**
 * The device behind {@link SdkForAndroid}.
 */
public class BlueIDMobileDeviceImpl implements BlueIDMobileDevice {

    private Context context;
    private String deviceId;
    private final List<SecuredObject> securedObjects = new ArrayList<>();

    BlueIDMobileDeviceImpl() {
    }

    void setContext(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isInitialized() {
        return deviceId != null;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public Initializer initialize() {
        return new Initializer() {
            @Override
            public Initializer withApiKey(String apiKey) {
                return this;
            }

            @Override
            public Initializer onTrustCenter(String trustCenterUrl) {
                return this;
            }

            @Override
            public String now() throws RemoteException {
                if (isInitialized()) {
                    throw new ClientAlreadyInitializedException();
                }
                throw new RemoteException("registration with the trust center is not available yet");
            }
        };
    }

    @Override
    public void synchronize() throws RemoteException {
        ensureInitialized();
    }

    @Override
    public List<SecuredObject> getSecuredObjects() {
        ensureInitialized();
        return securedObjects;
    }

    @Override
    public SecuredObject getSecuredObjectById(String securedObjectId) {
        for (SecuredObject securedObject : getSecuredObjects()) {
            if (securedObject.getId().equals(securedObjectId)) {
                return securedObject;
            }
        }
        return null;
    }

    @Override
    public CommandExecutionResponse executeCommand(SecuredObject securedObject, Channel channel, Command command)
            throws RemoteException, AuthorizationException, SecuredObjectCommandException {
        return executeCommand(securedObject, channel, command, null);
    }

    @Override
    public CommandExecutionResponse executeCommand(SecuredObject securedObject, Channel channel, Command command, byte[] payload)
            throws RemoteException, AuthorizationException, SecuredObjectCommandException {
        ensureInitialized();
        throw new RemoteException("command execution is not available yet");
    }

    private void ensureInitialized() {
        if (!isInitialized()) {
            throw new ClientNotInitializedException();
        }
    }
}
