package net.solmedex;

import net.solmedex.sdk.api.Channel;

/**
 * The "nfcpki" channel: commands go to the lock's NFC reader through the OnTouch HCE session.
 */
public class NfcPkiChannel implements Channel {
    public static final String ID = "nfcpki";

    @Override
    public String getId() {
        return ID;
    }
}
