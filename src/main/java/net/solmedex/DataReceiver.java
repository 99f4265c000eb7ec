package net.solmedex;

/**
 * Receives raw packet data.
 */
public interface DataReceiver {
    /**
     * @param packet the raw packet data
     * @param address the address belonging to the data
     */
    void onData(byte[] packet, String address);
}
