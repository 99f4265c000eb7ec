/*
 * Wraps a Connection so that its streams pass through a list of ConnectionFilters before use. The
 * first call to openInputStream or openOutputStream runs applyFilters. applyFilters opens the
 * delegate's streams and walks an anonymous chain, where each filter calls doFilter to hand
 * possibly wrapped streams and attributes to the next filter. After the last filter, or on abort,
 * the final streams and attribute map are stored on this object. close marks the connection
 * closed, then closes the stored streams and the delegate.
 */
package net.solmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solmedex.sdk.conn.channels.ConnectionFilter;
import net.solmedex.sdk.conn.channels.ConnectionFilterChain;

/**
 * this class represents a {@link Connection} with {@link ConnectionFilter}s applied to the
 * input and output streams. the connection's {@link #putAttribute(String, Object) attribute map} is
 * also the one passed to the filter chain.
 *
 * @see ConnectionFilter
 *
 */
public class FilteredConnection implements Connection {
    private final Connection delegate;
    private final List<ConnectionFilter> filters;
    private final String connectionName;
    private InputStream inputStream;
    private OutputStream outputStream;
    /**
     * May be replaced by the map the chain ends with, so putAttribute calls made after filtering
     * write into that map.
     */
    private Map<String, Object> filterAttributes = new HashMap<>();
    /**
     * Volatile so that isClosed sees a close made on another thread.
     */
    private volatile boolean closed = false;

    /**
     * creates a new filtered connection with the given filters.
     *
     * @param delegate
     *          the delegate to handle the actual communication
     * @param filters
     *          the filters to apply to the input and output streams
     */
    public FilteredConnection(Connection delegate, List<ConnectionFilter> filters) {
        this.delegate = delegate;
        this.filters = filters;
        this.connectionName = delegate.getAddress();
    }

    @Override
    public OutputStream openOutputStream() throws IOException {
        // Both streams are stored together when the chain ends, so whichever stream is opened
        // first runs the filters once and the other reuses the result.
        if(outputStream == null) {
            applyFilters();
        }
        return outputStream;
    }

    public void putAttribute(String key, Object value) {
        filterAttributes.put(key, value);
    }

    @Override
    public InputStream openInputStream() throws IOException {
        if(inputStream == null) {
            applyFilters();
        }
        return inputStream;
    }

    @Override
    public String getAddress() {
        return connectionName;
    }

    @Override
    public void close() {
        closed = true;
        StreamUtils.closeQuietly(outputStream);
        StreamUtils.closeQuietly(inputStream);
        if(delegate != null) {
            delegate.close();
        }
    }

    public boolean isClosed() {
        return closed;
    }

    public void applyFilters() throws IOException {
        final InputStream delegateInputStream = delegate.openInputStream();
        final OutputStream delegateOutputStream = delegate.openOutputStream();

        ConnectionFilterChain chain =
                new ConnectionFilterChain() {
            // Position of the next filter. With two filters, the first doFilter runs filter 0,
            // that filter's callback runs filter 1, and the third call stores the streams.
            private int index = 0;

            @Override
            public void abort(InputStream inputStream, OutputStream outputStream,
                    Map<String, Object> attributes) {
                // Ends the chain early: any remaining filters never run, and the given streams are
                // used as they are.
                FilteredConnection.this.inputStream = inputStream;
                FilteredConnection.this.outputStream = outputStream;
                filterAttributes = attributes;
            }

            @Override
            public void doFilter(InputStream inputStream, OutputStream outputStream,
                    Map<String, Object> attributes) throws IOException {
                // A null or empty filter list stores the delegate's streams unchanged.
                if (filters != null && index < filters.size()) {
                    ConnectionFilter filter = filters.get(index);
                    ++index;
                    filter.doFilter(inputStream, outputStream, attributes, this);
                } else {
                    FilteredConnection.this.inputStream = inputStream;
                    FilteredConnection.this.outputStream = outputStream;
                    filterAttributes = attributes;
                }
            }
        };

        // Starts the chain with the delegate's raw streams and the current attribute map.
        chain.doFilter(delegateInputStream, delegateOutputStream, filterAttributes);
    }
}
