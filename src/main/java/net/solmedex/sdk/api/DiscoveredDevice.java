/*
 * Holds one scan sighting: the secured object's id, the signal strength it arrived with and
 * whether OnTouch is on; every field is final.
 */
package net.solmedex.sdk.api;

/**
 * A secured object seen nearby by the OnTouch scan; equal by secured object id.
 */
public class DiscoveredDevice {
    private final String securedObjectId;
    private final int rssi;
    private final boolean onTouchEnabled;

    public DiscoveredDevice(String securedObjectId, int rssi, boolean onTouchEnabled) {
        this.securedObjectId = securedObjectId;
        this.rssi = rssi;
        this.onTouchEnabled = onTouchEnabled;
    }

    public String getSecuredObjectId() {
        return securedObjectId;
    }

    public int getRssi() {
        return rssi;
    }

    public boolean isOnTouchEnabled() {
        return onTouchEnabled;
    }

    @Override
    public boolean equals(Object o) {
        // RSSI and the OnTouch flag are ignored, so sightings of one object at -50 and -80
        // collapse into one HashSet entry; a null id makes equals and hashCode throw.
        return o instanceof DiscoveredDevice && securedObjectId.equals(((DiscoveredDevice) o).securedObjectId);
    }

    @Override
    public int hashCode() {
        return securedObjectId.hashCode();
    }
}
