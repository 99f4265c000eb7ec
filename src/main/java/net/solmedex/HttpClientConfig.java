package net.solmedex;

/**
 * Connection settings of the SDK's HTTP requests.
 */
public class HttpClientConfig {
    private final int timeoutMillis;

    public HttpClientConfig(int timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }
}
