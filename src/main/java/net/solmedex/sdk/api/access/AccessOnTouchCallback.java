package net.solmedex.sdk.api.access;

import android.app.Notification;
import android.content.Context;

import java.util.List;

import net.solmedex.OnTouchBaseCallback;
import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.DiscoveredDevice;

/**
 * OnTouch callback in terms of the access-control API's locks.
 */
public interface AccessOnTouchCallback extends OnTouchBaseCallback {
    Notification getLegacyForegroundNotification(Context context);

    /**
     * @return the command id to run on the lock, or null for "tokn"
     */
    String selectCommandForLock(Context context, AccessLock lock, Channel channel);

    void devicesDiscovered(Context context, List<DiscoveredDevice> devices);

    void commandExecutionStarted(Context context, AccessLock lock, Channel channel, Command command);

    void commandExecutionResult(Context context, AccessLock lock, Channel channel, Command command,
                                CommandExecutionResponse response, Exception exception);
}
