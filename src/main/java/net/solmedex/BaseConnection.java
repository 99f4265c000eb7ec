package net.solmedex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.solmedex.sdk.conn.channels.ConnectionFilter;

/**
 * A channel's connection setup: the subclass opens the link, this class applies the filters.
 */
public abstract class BaseConnection implements ConnectionControl {
    private final List<ConnectionFilter> filters = new ArrayList<>();
    protected long timeout;

    protected abstract Connection openConnection() throws IOException;

    @Override
    public Connection connect() throws IOException {
        return new FilteredConnection(openConnection(), filters);
    }

    @Override
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    @Override
    public void setFilter(ConnectionFilter connectionFilter) {
        filters.add(connectionFilter);
    }

    /**
     * Called while a command waits for the lock; links that must be kept alive override it.
     */
    public void onKeepAlive(long sendNow) {
    }
}
