package net.solmedex;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import net.solmedex.sdk.api.SdkInfo;
import net.solmedex.sdk.api.exceptions.ConnectionIOException;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One sync pass does the following in order: revocations, health data, AC device info with the
 * lock list (or the legacy check), then tickets.
 */
public class AccessSynchronizer {
    private static final Logger log = LoggerFactory.createLogger(AccessSynchronizer.class);

    private Config settings;
    private TicketStore ticketStore;
    private HealthMetrics healthData;
    private LockDatabase lockStore;
    private TokenClient tokenProvider;
    private HttpClientConfig connector;
    private AuthToken deviceToken, ticketsToken;
    private String urlVersion;
    private AndroidSdkMetrics metrics;
    private RevocationStorage revocationStore;

    public AccessSynchronizer(Config settings, TicketStore ticketStore,
            RevocationStorage revocationStore, HealthMetrics healthData,
            LockDatabase lockStore, TokenClient tokenProvider, HttpClientConfig connector,
            AndroidSdkMetrics androidSdkMetrics) {
        this.settings = settings;
        this.ticketStore = ticketStore;
        this.revocationStore = revocationStore;
        this.healthData = healthData;
        this.lockStore = lockStore;
        this.tokenProvider = tokenProvider;
        this.connector = connector;
        this.urlVersion = SdkInfo.getUrlEncodedVersion();
        this.metrics = androidSdkMetrics;
    }

    /**
     * fetches a device token or gets the current one while it is still valid
     * @return a token
     * @throws IOException when the network has an problem
     * @throws JSONException when the received string is not a JSONObject
     */
    private AuthToken getDeviceToken() throws IOException, JSONException {
        // The cached token is reused until it is no longer valid, then replaced by a fresh
        // exchange.
        if (deviceToken == null || !deviceToken.isValid()) {
            deviceToken = tokenProvider.exchangeToken();
        }
        return deviceToken;
    }

    /**
     * Try to upload phone health data
     * @param authToken Authentication to use
     */
    private boolean sendHealthData(AuthToken authToken) {
        // Returns true only when the request chain finished without an exception, and the caller
        // then clears the metrics. A 404 returns false without logging.
        if (SdkSetting.DISABLE_HEALTH_DATA.getBoolean() || healthData == null) {
            return false;
        }

        String basicUrl = getHostUrl();

        try {
            String data;
            if(SdkSetting.DEBUG_HEALTH.getBoolean()) {
                data = healthData.getAllMetrics().toString(2);
                log.warn("smartphone health data:\n" + data);
            } else {
                data = healthData.getAllMetrics().toString(0);
            }

            HttpRequest.create(connector, metrics)
                    .url(basicUrl + "/mobiledevices/health")
                    .auth(authToken)
                    .postAndExecute(data.getBytes(StandardCharsets.UTF_8), "application/json");
            return true;
        } catch (JSONException e) {
            log.info("failed to serialize health data => deleting db content", e);
            // Metrics that cannot be serialized are discarded here so the same failure does not
            // repeat on every sync.
            healthData.clearMetrics();
        } catch (ContactFailedException e) {
            if (e.getCode() == 404) {
                return false;
            }
            log.info("Failed to send health data to Trust Center.", e);
            metrics.addMessage("Failed to send health data to Trust Center.", e);
        } catch (Exception e) {
            log.info("Failed to send health data to Trust Center.", e);
            metrics.addMessage("Failed to send health data to Trust Center.", e);
        }

        return false;
    }

    /**
     * Construct the access API URL from the base URL and the configured API version.
     */
    private String getAccessApiUrl() {
        String acUrl = settings.getValue("AC_URL");
        String apiVersion = SdkSetting.ACCESS_API_VERSION.getValue();
        return acUrl + "/" + apiVersion;
    }

    /**
     * Send Revocations to Trust Center authenticated with given token
     * @param authToken Authentication Token to use
     */
    private void sendRevocations(AuthToken authToken) {
        String basicUrl = getHostUrl();

        // Each revocation is removed only after its own upload succeeded. Failed entries stay for
        // the next sync, and null entries are skipped.
        for (String deviceId: this.revocationStore.getDeviceIds()) {
            String revocation = revocationStore.getRevocation(deviceId);
            if(revocation == null) {
                continue;
            }

            boolean success = false;
            try {
                HttpRequest.create(connector, metrics).url(basicUrl + "/tickets/mobiledevice/" + deviceId)
                        .auth(authToken)
                        .postAndExecute(Base64.decodeString(revocation), "application/octet-stream");
                success = true;
            } catch (ContactFailedException e) {
                String message = "Failed to send revocation data to Trust Center. Make sure that " +
                        "the BlueID SDK is not outdated.";
                log.debug(message, e);
                metrics.addMessage(message, e);
            } catch (Exception e) {
                String message = "Failed to send revocation data to Trust Center. Make sure that " +
                        "you are connected to the internet and your BlueID " +
                        "SDK is not outdated.";
                log.debug(message, e);
                metrics.addMessage(message, e);
            }

            if(success) {
                log.info("removing entry for " + deviceId + " from database");
                try {
                    revocationStore.removeRevocation(deviceId);
                } catch(Exception e) {
                    String message = "Failed to remove revocation entry. Make sure the " +
                            "BlueID Mobile Device is properly initialized.";
                    log.debug(message, e);
                    metrics.addMessage(message, e);
                }
            }
        }
    }

    /**
     * fetches a sync token or gets the current one while it is still valid
     * @return a token
     * @throws IOException when the network has an problem
     * @throws JSONException when the received string is not a JSONObject
     */
    private AuthToken getTicketsToken() throws IOException, JSONException {
        if (ticketsToken == null || !ticketsToken.isValid()) {
            ticketsToken = tokenProvider.getSyncToken();
        }
        return ticketsToken;
    }

    /**
     * This method pulls the entire lock list from the AC API and imports it
     * into the local store.
     */
    private void syncLockList() throws IOException {
        // Fetches pages of up to 500 locks, using the number already collected as the offset. With
        // totalCount 1200 the offsets are 0, 500 and 1000. Without a positive totalCount only one
        // page is requested, and a page without locks (some were deleted meanwhile) ends the
        // paging. The local store is replaced only after every page arrived, so a failure leaves
        // it unchanged.
        try {
            // Pagination and totalCount
            JSONArray newCompleteLockList = new JSONArray();
            // We need to remember this, the initial value of 0 is a hack needed for the first iteration
            int totalCount = 0;
            int offset;

            do {
                offset = newCompleteLockList.length();
                final String queryString =
                        "locks?limit=" + 500 +
                        "&offset=" + offset;
                final String url = String.format("%s/%s",
                        getAccessApiUrl(), queryString);
                deviceToken = getDeviceToken();

                ResponseEnvelope response = HttpRequest
                        .create(connector, metrics)
                        .url(url)
                        .accept("application/json")
                        .auth(deviceToken)
                        .execute();

                JSONObject locks = response.toJson();

                // only update of totalCount if server returned "totalCount"
                if (!locks.has("totalCount")) {
                    totalCount = totalCount > 0 ? totalCount : 0;
                } else if (locks.getInt("totalCount") > 0) {
                    totalCount = locks.getInt("totalCount");
                }

                // "locks" may be JSONObject.NULL instead of an array
                if (!locks.get("locks").equals(JSONObject.NULL)) {
                    JSONArray newLocks = locks.getJSONArray("locks");
                    // Add all new locks one by one
                    for (int i = 0; i < newLocks.length(); i++) {
                        newCompleteLockList.put(newLocks.getJSONObject(i));
                    }
                }
            } while(newCompleteLockList.length() > offset && newCompleteLockList.length() < totalCount);

            // Import new lock list into local store
            lockStore.importLocks(newCompleteLockList);

        } catch (IOException | JSONException e) {
            throw new IOException("Could not update lock list", e);
        }
    }

    /**
     * This method pulls the ticket list from the host and imports it into
     * the local store.
     */
    private void syncTickets() throws IOException, JSONException {
        // Uses ticketsToken as set by sync(), so getTicketsToken must run first.
        String url = getHostUrl() + "/tickets/v5?apiVersion=" + this.urlVersion;

        ResponseEnvelope resp = HttpRequest.create(connector, metrics)
                .url(url)
                .auth(ticketsToken)
                .execute();

        // Any status other than 200 aborts before the local tickets are touched.
        if (resp.getStatusCode() != 200) {
            throw new ConnectionIOException("expected status code 200, but was " + resp.getStatusCode());
        }

        // import ticket into local store
        try {
            String jsonText = resp.getDataString();
            JSONArray tickets = new JSONArray(jsonText);
            log.warn("tickets: " + tickets.length());
            ticketStore.importTickets(tickets);
            if (resp.getTimestamp() != null) {
                settings.setValue("LAST_SYNC_DATE", Long.toString(resp.getTimestamp()));
            }
            log.info("sync complete!");
        } catch (UnsupportedEncodingException e) {
            throw new ConnectionIOException("failed to decode json", e);
        }
    }

    public String getHostUrl() {
        return HttpRequest.resolveUrl(settings.getValue("HOST"), settings);
    }

    /**
     * This clears both token variables.
     */
    public void clearTokens() {
        this.deviceToken = null;
        this.ticketsToken = null;
    }

    // checks if host is AC
    public boolean migrateLegacyInstallation() throws IOException, JSONException {
        // Overwrites AC_URL (the setting's URL, else the trust center's) and AC_TENANT with
        // defaults before probing.
        settings.setValue("AC_URL", SdkSetting.ACCESS_API_URL.getValueOrDefault(getHostUrl()));
        settings.setValue("AC_TENANT", "unknown");

        try {
            fetchDeviceInfo();
        } catch (IOException e) {
            // fetchDeviceInfo wraps failures, so the HTTP error is found as the cause. A 404 means
            // "not an AC device" and returns false. Every other code and every connection error is
            // rethrown.
            if(e.getCause() instanceof ContactFailedException) {
                int code = ((ContactFailedException) e.getCause()).getCode();
                log.info("server responded with code " + code);

                // 404 => server does not recognize this smartphone
                boolean isAc = (code != 404);
                if(isAc) {
                    throw e;
                }
                return false;
            } else {
                // connection error
                throw e;
            }
        }

        if(!settings.isMissing("AC_MD_INFO")) {
            JSONObject mobileDevice = new JSONObject(settings.getValue("AC_MD_INFO"));
            log.warn("AC_MD_INFO = " + mobileDevice.toString(3));

            // server responded with device info including the deviceGroupId => legacy installation
            if (mobileDevice.has("deviceGroupId")) {
                log.info("found existing ACaaS legacy installation");
                syncLockList();
                settings.setValue("AC_ENABLED", Boolean.TRUE.toString());
                log.info("finished migration!");
                return true;
            } else {
                log.info("device not bound to a resident");
            }
        }

        return false;
    }

    /**
     * AC_ENABLED "false" keeps AcMigration.isMigrationNeeded from starting its check. This method
     * still retries the migration on every call while AC is not "true".
     */
    public void sync() throws IOException, JSONException {
        this.ticketsToken = getTicketsToken();

        if(this.revocationStore != null) {
            sendRevocations(this.ticketsToken);
        }

        if(sendHealthData(this.ticketsToken)) {
            healthData.clearMetrics();
        }

        if (Boolean.parseBoolean(settings.getValue("AC_ENABLED"))) {
            fetchDeviceInfo();
            syncLockList();
        } else {
            try {
                if (!migrateLegacyInstallation()) {
                    settings.setValue("AC_ENABLED", Boolean.FALSE.toString());
                }
            } catch (IOException e) {
                log.info("AC support is disabled");
                settings.setValue("AC_ENABLED", Boolean.FALSE.toString());
            }
        }
        // Tickets sync after either AC branch. An exception from the enabled branch propagates and
        // skips it.
        syncTickets();
    }

    /**
     * Stores the raw response body as AC_MD_INFO. Failures are rethrown with the original as
     * cause, which migrateLegacyInstallation inspects.
     */
    public void fetchDeviceInfo() throws IOException {
        try {
            final String url = String.format("%s/%s", getAccessApiUrl(), "devices/me");
            deviceToken = getDeviceToken();

            ResponseEnvelope response = HttpRequest
                .create(connector, metrics)
                .url(url)
                .accept("application/json")
                .auth(deviceToken)
                .execute();
            String info = response.getDataString();
            settings.setValue("AC_MD_INFO", info);
        } catch (IOException | JSONException e) {
            throw new IOException("Could not update local access device", e);
        }
    }
}
