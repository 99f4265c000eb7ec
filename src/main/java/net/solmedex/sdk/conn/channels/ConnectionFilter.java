package net.solmedex.sdk.conn.channels;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

/**
 * Sees (and may wrap) a connection's streams before the command exchange uses them; continues
 * with chain.doFilter or stops with chain.abort.
 */
public interface ConnectionFilter {
    void doFilter(InputStream in, OutputStream out, Map<String, Object> attributes, ConnectionFilterChain chain)
            throws IOException;
}
