/*
 * Sets a timeout and a filter and opens a Connection; connect can fail with IOException.
 */
package net.solmedex;

import java.io.IOException;

import net.solmedex.sdk.conn.channels.ConnectionFilter;

public interface ConnectionControl {
    Connection connect() throws IOException;

    void setTimeout(long timeout);

    void setFilter(ConnectionFilter connectionFilter);
}
