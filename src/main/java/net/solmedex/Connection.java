package net.solmedex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a connected lock. Supplies {@link java.io.InputStream} and
 * {@link java.io.OutputStream} for reading and writing commands.
 */
public interface Connection {

    /**
     * @return the output stream of the connection
     * @throws java.io.IOException in case of error
     */
    OutputStream openOutputStream() throws IOException;

    /**
     * @return the input stream of the connection
     * @throws java.io.IOException in case of error
     */
    InputStream openInputStream() throws IOException;

    /**
     * @return the address of the connected device.
     */
    String getAddress();

    /**
     * Closes the connection.
     */
    void close();
}
