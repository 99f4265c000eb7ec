package net.solmedex;

import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;

/**
 * The OnTouch channel the app chose last, for this process.
 */
public class ChannelStore {
    private static OnTouchConfiguration.OnTouchChannel channel = OnTouchConfiguration.OnTouchChannel.UNDECIDED;

    public static synchronized OnTouchConfiguration.OnTouchChannel getChannel() {
        return channel;
    }

    public static synchronized void setChannel(OnTouchConfiguration.OnTouchChannel channel) {
        ChannelStore.channel = channel;
    }
}
