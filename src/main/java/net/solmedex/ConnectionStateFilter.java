/*
 * Connection filter that flags a shared CommandExecutionResult as ready, then passes the streams
 * and attributes unchanged down the chain.
 */
package net.solmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import net.solmedex.sdk.conn.channels.ConnectionFilter;
import net.solmedex.sdk.conn.channels.ConnectionFilterChain;

/**
 * Marks the {@link net.solmedex.CommandExecutionResult} as ready before passing the streams on.
 */
public class ConnectionStateFilter implements ConnectionFilter {
    private CommandExecutionResult handler;

    public ConnectionStateFilter(final CommandExecutionResult handler) {
        this.handler = handler;
    }

    @Override
    public void doFilter(InputStream in, OutputStream out,
                          Map<String, Object> attributes, ConnectionFilterChain chain)
            throws IOException {
        // Set before delegating, so the flag is already true while later filters run and stays
        // true if the chain throws.
        handler.setReady(true);
        chain.doFilter(in, out, attributes);
    }
}
