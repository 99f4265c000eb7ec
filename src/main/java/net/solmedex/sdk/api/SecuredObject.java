package net.solmedex.sdk.api;

/**
 * A lock this device holds tickets for.
 */
public interface SecuredObject {
    String getId();

    /**
     * @return the command, or null when no ticket of this object grants it
     */
    Command getCommandById(String commandId);

    /**
     * @return the channel of that name on which the command may run, or null
     */
    Channel getChannelForCommand(String channelId, Command command);
}
