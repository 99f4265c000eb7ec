package net.solmedex.sdk.api;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.solmedex.AccessSynchronizer;
import net.solmedex.BtleSppChannel;
import net.solmedex.ChannelProvider;
import net.solmedex.Config;
import net.solmedex.EncryptedStore;
import net.solmedex.HealthMetrics;
import net.solmedex.HttpClientConfig;
import net.solmedex.HttpRequest;
import net.solmedex.LockDatabase;
import net.solmedex.RevocationStorage;
import net.solmedex.TicketStore;
import net.solmedex.TokenClient;
import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.ClientAlreadyInitializedException;
import net.solmedex.sdk.api.exceptions.ClientNotInitializedException;
import net.solmedex.sdk.api.exceptions.ConnectionIOException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device behind {@link SdkForAndroid}: where the config, the stores, the token client and the
 * synchronizer meet.
 */
public class BlueIDMobileDeviceImpl implements BlueIDMobileDevice {
    private static final String STORE_NAME = "blueid";
    private static final String STORE_PASSWORD = "blueid-mobile-device";

    private Context context;
    private final Config config;
    private final TicketStore ticketStore;
    private final RevocationStorage revocationStorage;
    private final HealthMetrics healthMetrics;
    private final LockDatabase lockDatabase;
    private final HttpClientConfig httpConfig;
    private final AndroidSdkMetrics metrics = new AndroidSdkMetrics();
    private final AccessSynchronizer accessSynchronizer;
    private final ChannelProvider channelProvider = new ChannelProvider();

    /**
     * With a context the stores live in its files dir, else in the JVM's temp dir.
     */
    BlueIDMobileDeviceImpl(Context context) {
        if (context != null) {
            EncryptedStore.setStoreDir(new File(context.getFilesDir(), STORE_NAME));
        }
        setContext(context);
        this.config = new Config(STORE_NAME, STORE_PASSWORD);
        this.ticketStore = new TicketStore(STORE_NAME, STORE_PASSWORD);
        this.revocationStorage = new RevocationStorage(STORE_NAME, STORE_PASSWORD);
        this.healthMetrics = new HealthMetrics(STORE_NAME, STORE_PASSWORD);
        this.lockDatabase = new LockDatabase(STORE_NAME, STORE_PASSWORD, null, this, metrics).initialize();
        this.httpConfig = new HttpClientConfig(Integer.parseInt(net.solmedex.SdkSetting.SYNC_TIMEOUT.getValueOrDefault("15000")));
        TokenClient tokenClient = new TokenClient(config, httpConfig, metrics);
        this.accessSynchronizer = new AccessSynchronizer(config, ticketStore, revocationStorage, healthMetrics,
                lockDatabase, tokenClient, httpConfig, metrics);
    }

    void setContext(Context context) {
        if (this.context == null && context != null) {
            this.context = context;
            channelProvider.addChannel(new BtleSppChannel(context));
        }
    }

    public Context getContext() {
        return context;
    }

    public Config getConfig() {
        return config;
    }

    public LockDatabase getLockDatabase() {
        return lockDatabase;
    }

    public AccessSynchronizer getAccessSynchronizer() {
        return accessSynchronizer;
    }

    public ChannelProvider getChannelProvider() {
        return channelProvider;
    }

    @Override
    public boolean isInitialized() {
        return config.getValue("DEVICE_ID") != null;
    }

    @Override
    public String getDeviceId() {
        return config.getValue("DEVICE_ID");
    }

    @Override
    public Initializer initialize() {
        return new Initializer() {
            private String apiKey;
            private String trustCenter;

            @Override
            public Initializer withApiKey(String apiKey) {
                this.apiKey = apiKey;
                return this;
            }

            @Override
            public Initializer onTrustCenter(String trustCenterUrl) {
                this.trustCenter = trustCenterUrl;
                return this;
            }

            @Override
            public String now() throws RemoteException {
                if (isInitialized()) {
                    throw new ClientAlreadyInitializedException();
                }
                if (apiKey == null || trustCenter == null) {
                    throw new IllegalArgumentException("api key and trust center are required");
                }
                return register(apiKey, trustCenter);
            }
        };
    }

    /**
     * POST {trust center}/mobiledevices {apiKey, platform} → {id, clientSecret}; stored with HOST
     * and API_KEY, which the token client and the synchronizer read.
     */
    private String register(String apiKey, String trustCenter) throws RemoteException {
        String host = HttpRequest.resolveUrl(trustCenter, config);
        try {
            JSONObject request = new JSONObject().put("apiKey", apiKey).put("platform", "android");
            JSONObject response = HttpRequest.create(httpConfig, metrics)
                    .url(host + "/mobiledevices")
                    .post(request.toString().getBytes(StandardCharsets.UTF_8), "application/json")
                    .executeJson();
            config.setValue("HOST", host);
            config.setValue("API_KEY", apiKey);
            config.setValue("CLIENT_SECRET", response.getString("clientSecret"));
            config.setValue("DEVICE_ID", response.getString("id"));
            return response.getString("id");
        } catch (JSONException e) {
            throw new ConnectionIOException("unexpected registration response", e);
        }
    }

    @Override
    public void synchronize() throws RemoteException {
        ensureInitialized();
        try {
            accessSynchronizer.sync();
        } catch (RemoteException e) {
            throw e;
        } catch (IOException | JSONException e) {
            throw new ConnectionIOException("synchronization failed", e);
        }
    }

    @Override
    public List<SecuredObject> getSecuredObjects() {
        ensureInitialized();
        return ticketStore.getSecuredObjects(channelProvider);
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
