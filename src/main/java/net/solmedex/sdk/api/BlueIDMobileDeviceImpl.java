/*
 * Ties the SDK's device together: the constructor points the encrypted stores at the app's files
 * dir and builds the config, ticket, revocation and health stores, the lock database and the
 * synchronizer around one HTTP timeout and one metrics sink. Registration writes the trust center,
 * key, secret and device id into the config, synchronization fills the ticket store, and
 * getSecuredObjects turns the tickets into secured objects. executeCommand picks a ticket for the
 * command and channel, opens a BLE or NFC connection to the lock, runs the exchange and records
 * the outcome in the health metrics.
 */
package net.solmedex.sdk.api;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solmedex.AccessMobileDevice;
import net.solmedex.AccessSynchronizer;
import net.solmedex.OnTouchBaseCallback;
import net.solmedex.CommandExchange;
import net.solmedex.CommandExecutionResult;
import net.solmedex.ConnectionControl;
import net.solmedex.RevocationSaver;
import net.solmedex.TicketedObject;
import net.solmedex.BluetoothLeConnection;
import net.solmedex.BtleSppChannel;
import net.solmedex.ChannelProvider;
import net.solmedex.Config;
import net.solmedex.EncryptedStore;
import net.solmedex.HealthMetrics;
import net.solmedex.HttpClientConfig;
import net.solmedex.HttpRequest;
import net.solmedex.LockDatabase;
import net.solmedex.NfcConnection;
import net.solmedex.NfcPkiChannel;
import net.solmedex.RevocationStorage;
import net.solmedex.SdkSetting;
import net.solmedex.TicketStore;
import net.solmedex.TokenClient;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.access.AccessMobile;
import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.ClientAlreadyInitializedException;
import net.solmedex.sdk.api.exceptions.ClientNotInitializedException;
import net.solmedex.sdk.api.exceptions.ConnectException;
import net.solmedex.sdk.api.exceptions.ConnectionIOException;
import net.solmedex.sdk.api.exceptions.MissingOnTouchRequirementException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;
import net.solmedex.sdk.ontouch.OnTouchManager;
import net.solmedex.sdk.ontouch.OnTouchScanner;
import net.solmedex.sdk.util.SdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device behind {@link SdkForAndroid}: where the config, the stores, the token client and the
 * synchronizer meet.
 */
public class BlueIDMobileDeviceImpl implements BlueIDMobileDevice {
    /**
     * Shared name and password of all stores; each store appends its own table name to the file
     * name, so they share a directory but not files.
     */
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
    private final RevocationSaver revocationSaver;
    /**
     * The BLE and NFC channels are added to it only once a context is set.
     */
    private final ChannelProvider channelProvider = new ChannelProvider();

    /**
     * With a context the stores live in its files dir, else in a temp dir of this process.
     */
    BlueIDMobileDeviceImpl(Context context) {
        // Must run before any store is built, since each store fixes its file path in its
        // constructor from the directory current at that time.
        if (context != null) {
            EncryptedStore.setStoreDir(new File(context.getFilesDir(), STORE_NAME));
        }
        setContext(context);
        this.config = new Config(STORE_NAME, STORE_PASSWORD);
        this.ticketStore = new TicketStore(STORE_NAME, STORE_PASSWORD);
        this.revocationStorage = new RevocationStorage(STORE_NAME, STORE_PASSWORD);
        this.healthMetrics = new HealthMetrics(STORE_NAME, STORE_PASSWORD);
        this.lockDatabase = new LockDatabase(STORE_NAME, STORE_PASSWORD, null, this, metrics).initialize();
        // The sync timeout setting, in milliseconds with 15000 as default, applies to every HTTP
        // request made here, registration included; a non-numeric value makes parseInt throw and
        // construction fail.
        this.httpConfig = new HttpClientConfig(Integer.parseInt(SdkSetting.SYNC_TIMEOUT.getValueOrDefault("15000")));
        this.revocationSaver = new RevocationSaver(revocationStorage, metrics);
        TokenClient tokenClient = new TokenClient(config, httpConfig, metrics);
        this.accessSynchronizer = new AccessSynchronizer(config, ticketStore, revocationStorage, healthMetrics,
                lockDatabase, tokenClient, httpConfig, metrics);
    }

    void setContext(Context context) {
        // A later context never replaces the first, so the two channels are added once; a device
        // built without context gets them on the first non-null call.
        if (this.context == null && context != null) {
            this.context = context;
            channelProvider.addChannel(new BtleSppChannel(context));
            channelProvider.addChannel(new NfcPkiChannel());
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
        // DEVICE_ID is the last value register() writes, so a registration that failed midway does
        // not count as initialized.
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
            private boolean forAccess;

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
            public Initializer forAccess() {
                this.forAccess = true;
                return this;
            }

            @Override
            public Initializer withInvitationCode(String invitationCode) {
                // Fills the same field as withApiKey, so whichever of the two is called last
                // supplies the key.
                this.apiKey = invitationCode;
                return this;
            }

            @Override
            public String now() throws RemoteException {
                // Once DEVICE_ID is set every further registration is refused, including a retry
                // after the access set-up failed.
                if (isInitialized()) {
                    throw new ClientAlreadyInitializedException();
                }
                if (apiKey == null || trustCenter == null) {
                    throw new IllegalArgumentException("api key and trust center are required");
                }
                String id = register(apiKey, trustCenter);
                // Access set-up runs only after register() stored the device, so a failure here
                // leaves the device registered without access data.
                if (forAccess) {
                    setUpAccess();
                }
                return id;
            }
        };
    }

    /**
     * POST {trust center}/mobiledevices {apiKey, platform} → {id, clientSecret}; stored with HOST
     * and API_KEY, which the token client and the synchronizer read.
     */
    private String register(String apiKey, String trustCenter) throws RemoteException {
        // The resolved host has no trailing slash, so "/mobiledevices" is appended without a
        // double slash.
        String host = HttpRequest.resolveUrl(trustCenter, config);
        try {
            JSONObject request = new JSONObject().put("apiKey", apiKey).put("platform", "android");
            JSONObject response = HttpRequest.create(httpConfig, metrics)
                    .url(host + "/mobiledevices")
                    .post(request.toString().getBytes(StandardCharsets.UTF_8), "application/json")
                    .executeJson();
            // Values are written only after a successful response, but a response lacking
            // clientSecret or id throws after HOST and API_KEY, and possibly CLIENT_SECRET, are
            // already stored.
            config.setValue("HOST", host);
            config.setValue("API_KEY", apiKey);
            config.setValue("CLIENT_SECRET", response.getString("clientSecret"));
            config.setValue("DEVICE_ID", response.getString("id"));
            return response.getString("id");
        } catch (JSONException e) {
            throw new ConnectionIOException("unexpected registration response", e);
        }
    }

    /**
     * An access registration asks the access-control API for this phone at once (and, when it
     * belongs to a group, for the locks), so the access mobile is known when now() returns.
     */
    private void setUpAccess() throws RemoteException {
        try {
            // I/O and JSON failures of the access-control call are wrapped as
            // ConnectionIOException.
            accessSynchronizer.migrateLegacyInstallation();
        } catch (IOException | JSONException e) {
            throw new ConnectionIOException("access-control API not reached", e);
        }
    }

    @Override
    public void synchronize() throws RemoteException {
        ensureInitialized();
        try {
            // A RemoteException from the synchronizer passes unchanged; I/O and JSON failures are
            // wrapped as ConnectionIOException.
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
        // New TicketedObject instances are built from the stored tickets on each call, one per
        // securedObjectId.
        return ticketStore.getSecuredObjects(channelProvider);
    }

    @Override
    public SecuredObject getSecuredObjectById(String securedObjectId) {
        // Linear scan over a freshly built list; null when no id matches, and an uninitialized
        // device throws before the scan.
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
        // The short forms send with no flag and with onTouch false, which triggerOf turns into the
        // health metric's trigger.
        return executeCommand(securedObject, channel, command, payload, CommandFlag.FlagNone, false);
    }

    public AccessLock getAccessLock(String securedObjectId) {
        return lockDatabase.findLock(securedObjectId);
    }

    public AccessLock getAccessLock(SecuredObject securedObject) {
        return lockDatabase.getLock(securedObject);
    }

    public List<AccessLock> getAccessLocks() {
        return lockDatabase.getLocks();
    }

    /**
     * @return this phone as the access-control API described it at the last sync, or null
     */
    public AccessMobile getAccessMobile() {
        String info = config.getValue("AC_MD_INFO");
        try {
            // Unparsable JSON gives null, the same as a missing value.
            return info == null ? null : new AccessMobileDevice(info);
        } catch (JSONException e) {
            return null;
        }
    }

    public Map<String, String> getInstanceInformation() {
        Map<String, String> info = new HashMap<>();
        info.put("deviceId", getDeviceId());
        info.put("trustCenter", config.getValue("HOST"));
        info.put("sdkVersion", SdkInfo.VERSION);
        return info;
    }

    public Date getLastSynchronizationDate() {
        String date = config.getValue("LAST_SYNC_DATE");
        // The stored value is epoch milliseconds as a decimal string; a non-numeric value makes
        // parseLong throw.
        return date == null ? null : new Date(Long.parseLong(date));
    }

    /**
     * Stops OnTouch and forgets the tokens; the registration stays.
     */
    public void destroy() {
        stopOnTouch();
        // The registration values in the config stay, so isInitialized remains true afterwards.
        accessSynchronizer.clearTokens();
    }

    /**
     * True when a ticket valid now grants the command on the channel.
     */
    public boolean isExecutionAllowed(SecuredObject securedObject, Channel channel, Command command) {
        // Unlike executeCommand, only a ticket valid at this moment counts; the object must be a
        // TicketedObject for the cast, and command and channel must be non-null.
        return ((TicketedObject) securedObject).getTicket(command.getId(), channel.getId(), true) != null;
    }

    public OnTouchConfiguration.OnTouchChannel getOnTouchChannelType() {
        return OnTouchScanner.getOrCreateInstance(context).getOnTouchChannel();
    }

    public boolean isOnTouchStarted() {
        return OnTouchScanner.getOrCreateInstance(context).isReady();
    }

    public void startOnTouch(Class<? extends OnTouchBaseCallback> callback, OnTouchConfiguration configuration)
            throws MissingOnTouchRequirementException {
        OnTouchManager manager = OnTouchScanner.getOrCreateInstance(context);
        // The manager is initialized with this device, the callback class and the configuration
        // before it is started.
        manager.initialize(this, callback, configuration);
        manager.onStart();
    }

    public void stopOnTouch() {
        OnTouchScanner.getOrCreateInstance(context).onStop();
    }

    public enum CommandFlag {
        FlagNone
    }

    /**
     * Sends the command with the ticket granting it (one valid now if there is one; the lock judges
     * the time) and records the execution in the health metrics.
     */
    public CommandExecutionResponse executeCommand(SecuredObject securedObject, Channel channel, Command command,
                                                   byte[] payload, CommandFlag flag, boolean onTouch)
            throws RemoteException, AuthorizationException, SecuredObjectCommandException {
        ensureInitialized();
        // A null channel or command is treated like a missing ticket. A granting ticket is used
        // even outside its dates, leaving the time check to the lock.
        JSONObject ticket = channel == null || command == null ? null
                : ((TicketedObject) securedObject).getTicket(command.getId(), channel.getId(), false);
        if (ticket == null) {
            throw new SecuredObjectCommandException("no ticket allows this command on this channel");
        }
        long start = System.currentTimeMillis();
        CommandExecutionResult result;
        try {
            // Each execution opens a new connection for the chosen ticket; an exception thrown
            // here skips the health metric below.
            result = CommandExchange.execute(openConnection(ticket, channel), ticket, command.getId(), payload, revocationSaver);
        } catch (RemoteException e) {
            throw e;
        } catch (IOException e) {
            throw new ConnectionIOException("command exchange failed", e);
        } catch (JSONException e) {
            // A malformed ticket is reported as a command error carrying the JSON message, not as
            // a connection error.
            throw new SecuredObjectCommandException("invalid ticket: " + e.getMessage());
        }
        int code = result.getResponseCode();
        // Recorded before the code is judged, so refused and failed commands are counted too; the
        // error field is null for RESPONSE_OK and the code as text otherwise, and the duration is
        // milliseconds since start.
        healthMetrics.addMetric(config, new Date(start), securedObject, channel, command, healthMetrics.triggerOf(onTouch),
                System.currentTimeMillis() - start, code == CommandExchange.RESPONSE_OK ? null : String.valueOf(code), code);
        if (code == CommandExchange.RESPONSE_NOT_AUTHORIZED) {
            throw new AuthorizationException("the lock refused the ticket for '" + command.getId() + "'");
        } else if (code != CommandExchange.RESPONSE_OK) {
            throw new SecuredObjectCommandException("the lock failed '" + command.getId() + "' with code " + code);
        }
        return result;
    }

    /**
     * The link to the ticket's lock on the channel: over BLE to the device advertising the
     * ticket's Bluetooth address as its name, on the ticket's service; by NFC through the session
     * of the reader that named the lock.
     */
    private ConnectionControl openConnection(JSONObject ticket, Channel channel) throws RemoteException {
        if (NfcPkiChannel.ID.equals(channel.getId())) {
            // The current NFC handler is taken at call time; a null one is passed on, and
            // NfcConnection throws ConnectException when its openConnection runs.
            return new NfcConnection(SdkUtils.getNFCHandler());
        }
        if (!BtleSppChannel.ID.equals(channel.getId())) {
            throw new ConnectException("channel " + channel.getId() + " is not available");
        }
        BluetoothLeConnection connection = new BluetoothLeConnection("btle://" + ticket.optString("bluetoothAddress")
                + "/" + ticket.optString("serviceUuid"));
        connection.onChannel(channel);
        connection.reportMetrics(metrics);
        // The OnTouch scanner is handed to the connection as its OnTouch session.
        connection.setOnTouchSession(OnTouchScanner.getOrCreateInstance(context));
        return connection;
    }

    private void ensureInitialized() {
        if (!isInitialized()) {
            throw new ClientNotInitializedException();
        }
    }
}
