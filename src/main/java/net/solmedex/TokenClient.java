/*
 * Obtains access tokens over HTTP, using the device id and client secret from Config as basic-auth
 * credentials. It attaches a refresher to each token so the token can renew itself in place.
 * getSyncToken asks the HOST service for a "sync" scoped token. exchangeToken first fetches an
 * "identity" token there and then trades it at AC_URL for a second token.
 */
package net.solmedex;

import java.nio.charset.StandardCharsets;

import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenClient {
    private static final Logger LOG = LoggerFactory.createLogger(TokenClient.class);

    private Config config;
    private HttpClientConfig httpClient;
    private AndroidSdkMetrics metrics;

    public TokenClient(Config config, HttpClientConfig httpClient, AndroidSdkMetrics metrics) {
        this.config = config;
        this.httpClient = httpClient;
        this.metrics = metrics;
    }

    private AuthToken getIdentityToken() throws RemoteException, JSONException {
        return fetchToken("identity");
    }

    private AuthToken fetchToken(String scope) throws RemoteException, JSONException {
        AuthToken current = AuthToken.fromJson(requestToken(scope));
        // The lambda captures scope, so a refresh repeats the same request and copies the new
        // value into this token object.
        current.setRefresher(() -> {
            current.updateFrom(AuthToken.fromJson(requestToken(scope)));
        });
        return current;
    }

    private JSONObject requestToken(String scope) throws RemoteException, JSONException {
        // Posts a client_credentials grant for the scope to /oauth/token, authenticating as the
        // device id prefixed with "MD_".
        JSONObject response = HttpRequest.create(httpClient, metrics)
                .url(baseUrl() + "/oauth/token")
                .basicAuth("MD_" + config.getValue("DEVICE_ID"), config.getValue("CLIENT_SECRET"))
                .post(("scope=" + scope + "&grant_type=client_credentials").getBytes(StandardCharsets.UTF_8), "application/x-www-form-urlencoded")
                .executeJson();
        LOG.debug("token for scope '" + scope + "' received");
        return response;
    }

    private String baseUrl() {
        return HttpRequest.resolveUrl(config.getValue("HOST"), config);
    }

    public final AuthToken exchangeToken()
            throws RemoteException, JSONException {
        AuthToken identity = getIdentityToken();
        String acUrl = config.getValue("AC_URL");
        byte[] request = ("grant_type=idaas_token&token=" + identity.getAccessToken()).getBytes(StandardCharsets.UTF_8);
        JSONObject jsonToken = HttpRequest.create(httpClient, metrics)
                .url(acUrl + "/oauth2/token")
                .basicAuth("YOUR_CLIENT_ID", "")
                .post(request, "application/x-www-form-urlencoded")
                .executeJson();
        AuthToken currentAcToken = AuthToken.fromJson(jsonToken);
        currentAcToken.setRefresher(() -> {
            // A refresh repeats the whole exchange, including fetching a new identity token,
            // rather than reusing the first one.
            currentAcToken.updateFrom(exchangeToken());
        });
        return currentAcToken;
    }

    public AuthToken getSyncToken()
            throws RemoteException, JSONException {
        return fetchToken("sync");
    }

}
