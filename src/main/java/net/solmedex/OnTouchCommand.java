package net.solmedex;

import net.solmedex.sdk.api.SecuredObject;

/**
 * A known secured object seen by a scan (or named by an NFC reader): whether it does OnTouch, whether
 * it is near enough to trigger, and its signal strength, by which commands compare.
 */
public class OnTouchCommand implements Comparable<OnTouchCommand> {
    private final SecuredObject securedObject;
    private final boolean relevant;
    private final boolean triggered;
    private final int rssi;

    public OnTouchCommand(SecuredObject securedObject, boolean relevant, boolean triggered, int rssi) {
        this.securedObject = securedObject;
        this.relevant = relevant;
        this.triggered = triggered;
        this.rssi = rssi;
    }

    public SecuredObject getSecuredObject() {
        return securedObject;
    }

    public boolean isRelevant() {
        return relevant;
    }

    public boolean isTriggered() {
        return triggered;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public int compareTo(OnTouchCommand other) {
        return Integer.compare(rssi, other.rssi);
    }
}
