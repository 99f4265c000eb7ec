/*
 * Builds and sends one HTTP request with HttpURLConnection: create() takes the timeout settings
 * and an optional metrics sink, the builder methods fill the fields, and execute() reads them all
 * to open, send and read the connection. A later basicAuth or auth call overwrites the earlier
 * header value, and post switches the method from GET to POST. Failures are reported to the
 * metrics, when given, before they are thrown.
 */
package net.solmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.solmedex.sdk.api.exceptions.ConnectionIOException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One HTTP request to the trust center or the access-control API. A status of 400 or more throws
 * ContactFailedException; a failed connection throws ConnectionIOException.
 */
public class HttpRequest {
    private final HttpClientConfig config;
    private final AndroidSdkMetrics metrics;
    /**
     * Must be set before execute(); it also appears in every error message and metric entry.
     */
    private String url;
    private String method = "GET";
    private String authorization;
    private String accept;
    private byte[] body;
    private String contentType;

    private HttpRequest(HttpClientConfig config, AndroidSdkMetrics metrics) {
        this.config = config;
        this.metrics = metrics;
    }

    public static HttpRequest create(HttpClientConfig config, AndroidSdkMetrics metrics) {
        return new HttpRequest(config, metrics);
    }

    /**
     * The trust center URL as configured, without a trailing slash; "https://" when no scheme is given.
     */
    public static String resolveUrl(String host, Config config) {
        // A null host means no trust center was configured, and it fails here before any URL is
        // built.
        if (host == null) {
            throw new IllegalStateException("no trust center configured");
        }
        // A host already carrying a scheme (anything containing "://") is kept as given, so an
        // http URL stays http.
        String url = host.contains("://") ? host : "https://" + host;
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public HttpRequest url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest basicAuth(String user, String password) {
        // The header is "Basic " plus the base64 of "user:password" in UTF-8.
        this.authorization = "Basic " + Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /**
     * Bearer auth with the token, refreshed first when it is no longer valid.
     */
    public HttpRequest auth(AuthToken token) throws RemoteException {
        // An invalid token is refreshed in place, so the header below carries the new access
        // token; a RemoteException from the refresh passes through unchanged, while I/O or JSON
        // failures become ConnectionIOException.
        if (!token.isValid()) {
            try {
                token.refresh();
            } catch (RemoteException e) {
                throw e;
            } catch (IOException | JSONException e) {
                throw new ConnectionIOException("failed to refresh token", e);
            }
        }
        this.authorization = "Bearer " + token.getAccessToken();
        return this;
    }

    public HttpRequest accept(String accept) {
        this.accept = accept;
        return this;
    }

    public HttpRequest post(byte[] body, String contentType) {
        this.method = "POST";
        this.body = body;
        this.contentType = contentType;
        return this;
    }

    /**
     * Posts the body and executes the request.
     */
    public ResponseEnvelope postAndExecute(byte[] body, String contentType) throws RemoteException {
        return post(body, contentType).execute();
    }

    public JSONObject executeJson() throws RemoteException, JSONException {
        return execute().toJson();
    }

    public ResponseEnvelope execute() throws RemoteException {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // One timeout, in milliseconds, bounds both connecting and each read.
            connection.setConnectTimeout(config.getTimeoutMillis());
            connection.setReadTimeout(config.getTimeoutMillis());
            connection.setRequestMethod(method);
            if (authorization != null) {
                connection.setRequestProperty("Authorization", authorization);
            }
            if (accept != null) {
                connection.setRequestProperty("Accept", accept);
            }
            // Output is enabled only when a body was posted, so GET requests send no Content-Type;
            // the stream is closed before the response code is read.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", contentType);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            // Error statuses are rejected before the body is read, because HttpURLConnection's
            // input stream throws for them.
            if (code >= 400) {
                throw new ContactFailedException(url, code);
            }
            ResponseEnvelope response = new ResponseEnvelope();
            response.setStatusCode(code);
            // getDate() returns 0 when the response has no Date header, and the envelope timestamp
            // is then left unset.
            if (connection.getDate() != 0) {
                response.setTimestamp(connection.getDate());
            }
            try (InputStream in = connection.getInputStream()) {
                response.setData(StreamUtils.readFully(in));
            }
            return response;
        } catch (RemoteException e) {
            if (metrics != null) {
                metrics.addMessage(method + " " + url + " failed", e);
            }
            throw e;
        } catch (IOException e) {
            if (metrics != null) {
                metrics.addMessage(method + " " + url + " failed", e);
            }
            throw new ConnectionIOException("request to " + url + " failed", e);
        } finally {
            // Runs on success and on every failure path, after the response data has been copied.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
