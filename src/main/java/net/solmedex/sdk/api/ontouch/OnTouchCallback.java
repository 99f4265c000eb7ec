/*
 * Each hook receives an Android Context. devicesDiscovered gets the nearby objects, and
 * selectCommand chooses the command for a secured object on the channel being watched.
 * commandExecutionStarted and commandExecutionResult report that command's run, the latter with
 * the lock's response and an exception. getLegacyForegroundNotification supplies an Android
 * Notification.
 */
package net.solmedex.sdk.api.ontouch;

import android.app.Notification;
import android.content.Context;

import java.util.List;

import net.solmedex.OnTouchBaseCallback;
import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.DiscoveredDevice;
import net.solmedex.sdk.api.SecuredObject;

/**
 * OnTouch callback in terms of secured objects; the app names its class, the SDK instantiates it.
 */
public interface OnTouchCallback extends OnTouchBaseCallback {
    Notification getLegacyForegroundNotification(Context context);

    void devicesDiscovered(Context context, List<DiscoveredDevice> closeDevices);

    Command selectCommand(Context context, SecuredObject securedObject, Channel watchedChannel);

    void commandExecutionStarted(Context context, SecuredObject securedObject, Channel watchedChannel, Command command);

    void commandExecutionResult(Context context, SecuredObject securedObject, Channel watchedChannel,
                                Command command, CommandExecutionResponse commandExecutionResponse, Exception exception);
}
