/*
 * What a ConnectionFilter calls to go on or to stop; only doFilter may throw IOException, and
 * abort declares no checked exception.
 */
package net.solmedex.sdk.conn.channels;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

public interface ConnectionFilterChain {
    void doFilter(InputStream in, OutputStream out, Map<String, Object> attributes) throws IOException;

    void abort(InputStream in, OutputStream out, Map<String, Object> attributes);
}
