package net.solmedex.sdk.api.ontouch;

/**
 * The phone's end of an NFC session: the SDK sends through it, and the reader's data goes to the
 * connection the "nfcpki" channel has opened on it.
 */
public abstract class NFCHandler {
    protected NFCConnection connection;

    public abstract void send(byte[] data);

    public NFCConnection getConnection() {
        return connection;
    }

    public void setConnection(NFCConnection connection) {
        this.connection = connection;
    }

    public interface NFCConnection {
        void dataReceived(byte[] data);

        void closeConnection();
    }
}
