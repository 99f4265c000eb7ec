/*
 * Represents a lock record in JSON whose cylinderId ties it to a SecuredObject held by a
 * BlueIDMobileDevice. Each executeCommand overload goes through executeInternal on the
 * BtleSppChannel channel. That method resolves the secured object, the command and a channel, then
 * hands the run to the device. The lock describes itself briefly unless the logger is enabled.
 */
package net.solmedex;

import net.solmedex.sdk.api.BlueIDMobileDevice;
import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.SecuredObject;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.LockNotAssociatedException;
import net.solmedex.sdk.api.exceptions.RemoteException;
import net.solmedex.sdk.api.exceptions.SecuredObjectCommandException;

import org.json.JSONException;
import org.json.JSONObject;

public class CylinderLock extends JsonAccessDevice implements AccessLock {

    private static final Logger LOG = LoggerFactory.createLogger(CylinderLock.class);

    private static final String DEFAULT_COMMAND_ID = "tokn";
    private final BlueIDMobileDevice device;

    /**
     * The JSON is serialized and parsed again, so the stored fields do not follow later changes to
     * the passed object.
     */
    public CylinderLock(JSONObject json, BlueIDMobileDevice device) throws JSONException {
        super(json.toString());
        this.device = device;
    }

    @Override
    public CommandExecutionResponse executeCommand() throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException {
        // Passes no command id and no payload, so the default command is sent.
        return executeInternal(null, BtleSppChannel.ID, null);
    }

    @Override
    public CommandExecutionResponse executeCommand(String commandId) throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException {
        return executeInternal(commandId, BtleSppChannel.ID, null);
    }

    @Override
    public CommandExecutionResponse executeCommand(String commandId, byte[] payload) throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException {
        return executeInternal(commandId, BtleSppChannel.ID, payload);
    }

    /**
     * Checks run in order: a missing secured object raises LockNotAssociatedException, then an
     * unknown command or no matching channel raises the unchecked IllegalArgumentException, which
     * the throws clause does not list.
     */
    private CommandExecutionResponse executeInternal(String commandId, String channelName, byte[] payload) throws RemoteException, AuthorizationException, LockNotAssociatedException, SecuredObjectCommandException {
        SecuredObject lockCylinder = getSecuredObject();
        if(lockCylinder == null) {
            throw new LockNotAssociatedException("No cylinder associated with this lock!");
        }
        if (commandId == null) {
            // For example, executeCommand() passes null here, so the command looked up is tokn.
            commandId = DEFAULT_COMMAND_ID;
        }
        Command command = lockCylinder.getCommandById(commandId);
        if (command == null) {
            throw new IllegalArgumentException("No key exists for command '" + commandId + "'");
        }
        Channel channel = lockCylinder.getChannelForCommand(channelName, command);
        if (channel != null) {
            return device.executeCommand(lockCylinder, channel, command, payload);
        } else {
            throw new IllegalArgumentException("No key exists for command '" + commandId + "' and channel '" + channelName+ "'");
        }
    }

    @Override
    public String getId() {
        // Reads cylinderId, not the id field that getDeviceId uses, and this value is the key for
        // the secured object lookup.
        return optString("cylinderId");
    }

    @Override
    public SecuredObject getSecuredObject() {
        return device.getSecuredObjectById(getId());
    }

    @Override
    public String toString() {
        if (LOG.isEnabled()) {
            return super.toString();
        } else {
            return "AccessLock {" +
                    "id=" + getId() +
                    ",name=" + getName() +
                    ",description=" + getDescription() +
                    '}';
        }
    }

}
