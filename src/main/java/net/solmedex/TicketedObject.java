/*
 * Presents a secured object through its tickets: commands and channels are found by scanning each
 * ticket's "commands" and "channels" arrays, and getTicket picks the ticket that authorizes a
 * command; dates are checked only there.
 */
package net.solmedex;

import java.util.List;

import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.SecuredObject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A secured object as the tickets for it describe it.
 */
public class TicketedObject implements SecuredObject {
    private final String id;
    private final List<JSONObject> tickets;
    private final ChannelProvider channels;

    TicketedObject(String id, List<JSONObject> tickets, ChannelProvider channels) {
        this.id = id;
        this.tickets = tickets;
        this.channels = channels;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Command getCommandById(String commandId) {
        for (JSONObject ticket : tickets) {
            if (contains(ticket.optJSONArray("commands"), commandId)) {
                // The returned command carries only the id; any ticket naming it counts, whatever
                // its channels or dates.
                return () -> commandId;
            }
        }
        return null;
    }

    @Override
    public Channel getChannelForCommand(String channelId, Command command) {
        // A ticket outside its dates still makes the channel available, since onlyValidNow is
        // false here.
        return command != null && getTicket(command.getId(), channelId, false) != null ? channels.getChannel(channelId) : null;
    }

    /**
     * The ticket granting the command on the channel: one valid now if there is one, else (unless
     * onlyValidNow) any, for the lock to judge.
     */
    public JSONObject getTicket(String commandId, String channelId, boolean onlyValidNow) {
        JSONObject granting = null;
        long now = System.currentTimeMillis();
        for (JSONObject ticket : tickets) {
            if (contains(ticket.optJSONArray("commands"), commandId) && contains(ticket.optJSONArray("channels"), channelId)) {
                // A missing beginDate or endDate reads as 0, so a ticket without endDate is never
                // valid now. With an expired and a current ticket for the same command and
                // channel, the current one is returned; with only expired ones, the last matching
                // one wins unless onlyValidNow.
                if (ticket.optLong("beginDate") <= now && now <= ticket.optLong("endDate")) {
                    return ticket;
                }
                granting = ticket;
            }
        }
        return onlyValidNow ? null : granting;
    }

    /**
     * A field the trust center adds to each ticket about its lock ("bluetoothAddress",
     * "serviceUuid"), or null.
     */
    public String getLockValue(String key) {
        for (JSONObject ticket : tickets) {
            if (ticket.has(key)) {
                // The first ticket holding the key answers, even if later tickets hold other
                // values.
                return ticket.optString(key);
            }
        }
        return null;
    }

    private static boolean contains(JSONArray array, String value) {
        if (array == null) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            // Non-string elements are compared by their string form.
            if (array.optString(i).equals(value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "SecuredObject{id=" + id + ", tickets=" + tickets.size() + "}";
    }
}
