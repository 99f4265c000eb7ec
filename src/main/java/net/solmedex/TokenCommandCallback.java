/*
 * Implements the SDK's OnTouchCallback by offering the secured object's "tokn" command when it is
 * reachable on the watched channel. The start and outcome of each execution are only logged. It
 * supplies no legacy foreground notification and ignores discovered devices.
 */
package net.solmedex;

import android.app.Notification;
import android.content.Context;

import java.util.List;

import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.DiscoveredDevice;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.ontouch.OnTouchCallback;

public class TokenCommandCallback implements OnTouchCallback {

    private static final Logger LOG = LoggerFactory.createLogger(TokenCommandCallback.class);

    @Override
    public Notification getLegacyForegroundNotification(Context context) {

        return null;
    }

    @Override
    public void devicesDiscovered(Context context, List<DiscoveredDevice> closeDevices) {
        // ignored
    }

    @Override
    public Command selectCommand(Context context, SecuredObject securedObject, Channel watchedChannel) {
        Command myCommand = securedObject.getCommandById("tokn");
        // The command is returned only if the secured object maps it to the watched channel's id.
        // Otherwise null is returned, so no command is selected.
        Channel channel = securedObject.getChannelForCommand(watchedChannel.getId(), myCommand);
        if (channel != null) {
            return myCommand;
        }
        return null;
    }

    @Override
    public void commandExecutionStarted(Context context, SecuredObject securedObject, Channel watchedChannel, Command command) {
        LOG.info("Executing command '" + command.getId() + "' on '" + securedObject.getId() + "'");
    }

    @Override
    public void commandExecutionResult(Context context, SecuredObject securedObject, Channel watchedChannel,
                                       Command command, CommandExecutionResponse commandExecutionResponse, Exception exception) {
        if(exception != null) {
            // A failure is logged at debug level with its exception, and a success is logged at
            // info level.
            LOG.debug("Execution of command '" + command.getId() + "' on '" + securedObject.getId() + "' failed!", exception);
        } else {
            LOG.info("Successfully executed command '" + command.getId() + "' on '" + securedObject.getId() + "'");
        }
    }
}
