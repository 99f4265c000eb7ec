/*
 * Callback interface that receives a Channel through onChannel.
 */
package net.solmedex;

import net.solmedex.sdk.api.Channel;

public interface ChannelListener {

    void onChannel(Channel channel);

}
