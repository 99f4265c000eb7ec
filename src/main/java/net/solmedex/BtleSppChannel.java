package net.solmedex;

import android.content.Context;

import net.solmedex.sdk.api.Channel;

/**
 * The "btlespp" channel: commands go to the lock over a BLE serial link.
 */
public class BtleSppChannel implements Channel {
    public static final String ID = "btlespp";

    private final Context context;

    public BtleSppChannel(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public String getId() {
        return ID;
    }
}
