package com.calvora.stubs;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * STAND-IN (shared in-memory state of the stand-in servers): the lock tickets issued to mobile
 * devices. The app backend's stand-in adds a ticket when the app books; the trust center stand-in
 * serves them to the device at /tickets/v5. A ticket is the JSON the app's Ticket model carries:
 * tokenTicketId, securedObjectId, mobileDeviceId, beginDate, endDate (epoch ms), commands, channels.
 */
public class LockTicketStore {
    private static final LockTicketStore SHARED = new LockTicketStore();

    private final List<JSONObject> tickets = new ArrayList<>();

    public static LockTicketStore shared() {
        return SHARED;
    }

    public synchronized void add(JSONObject ticket) {
        tickets.add(ticket);
    }

    public synchronized boolean remove(String tokenTicketId) {
        return tickets.removeIf(t -> tokenTicketId.equals(t.optString("tokenTicketId")));
    }

    public synchronized List<JSONObject> listByDevice(String mobileDeviceId) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject ticket : tickets) {
            if (mobileDeviceId.equals(ticket.optString("mobileDeviceId"))) {
                result.add(ticket);
            }
        }
        return result;
    }

    public synchronized void clear() {
        tickets.clear();
    }
}
