package net.solmedex;

import java.util.HashMap;
import java.util.Map;

import net.solmedex.sdk.api.Channel;

/**
 * The channels this phone can use, by id.
 */
public class ChannelProvider {
    private final Map<String, Channel> channels = new HashMap<>();

    public void addChannel(Channel channel) {
        channels.put(channel.getId(), channel);
    }

    /**
     * @return the channel, or null when this phone has no channel of that id
     */
    public Channel getChannel(String channelId) {
        return channels.get(channelId);
    }
}
