package net.solmedex;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.solmedex.sdk.api.SecuredObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tickets of the last synchronization, by tokenTicketId. Each ticket grants this device its
 * commands on its channels for one secured object between beginDate and endDate (epoch ms).
 */
public class TicketStore extends EncryptedStore<TicketStore> {

    public TicketStore(String filename, String password) {
        super(filename, password, "tickets", "tokenTicketId", null, true);
    }

    /**
     * Replaces all tickets; a ticket without id, secured object or token is rejected.
     */
    public synchronized void importTickets(JSONArray tickets) throws JSONException, IOException {
        ensureLoaded();
        Map<String, JSONObject> imported = new LinkedHashMap<>();
        for (int i = 0; i < tickets.length(); i++) {
            JSONObject ticket = tickets.getJSONObject(i);
            ticket.getString("securedObjectId");
            ticket.getString("token");
            imported.put(ticket.getString("tokenTicketId"), ticket);
        }
        entries.clear();
        entries.putAll(imported);
        save();
    }

    /**
     * One secured object per securedObjectId, holding all of its tickets.
     */
    public synchronized List<SecuredObject> getSecuredObjects(ChannelProvider channels) {
        ensureLoaded();
        Map<String, List<JSONObject>> bySecuredObject = new LinkedHashMap<>();
        for (JSONObject ticket : entries.values()) {
            String id = ticket.optString("securedObjectId");
            List<JSONObject> list = bySecuredObject.get(id);
            if (list == null) {
                list = new ArrayList<>();
                bySecuredObject.put(id, list);
            }
            list.add(ticket);
        }
        List<SecuredObject> result = new ArrayList<>();
        for (Map.Entry<String, List<JSONObject>> e : bySecuredObject.entrySet()) {
            result.add(new TicketedObject(e.getKey(), e.getValue(), channels));
        }
        return result;
    }
}
