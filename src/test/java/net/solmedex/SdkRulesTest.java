/*
 * Checks two local rules without any server: the margin after which an AuthToken stops being
 * valid, and how TicketStore handles tickets. The TicketStore tests cover importing, replacing the
 * earlier set, grouping by secured object, and picking a ticket for a command and channel. Each
 * store test builds a new TicketStore under a name made distinct with System.nanoTime.
 */
package net.solmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import net.solmedex.sdk.api.SecuredObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules J33–J35 rest on: token validity and the ticket import. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void tokenIsValidUntilTenSecondsBeforeItExpires() throws Exception {
        // A token expiring 3600 s ahead is valid; one expiring 5 s ahead already is not.
        assertTrue(AuthToken.fromJson(new JSONObject().put("access_token", "a").put("expires_in", 3600)).isValid());
        assertFalse(AuthToken.fromJson(new JSONObject().put("access_token", "a").put("expires_in", 5)).isValid());
    }

    /**
     * A ticket for a single command and only the btlespp channel, with token "x" followed by the
     * id.
     */
    private static JSONObject ticket(String id, String so, long begin, long end, String command) throws JSONException {
        return new JSONObject().put("tokenTicketId", id).put("securedObjectId", so).put("token", "x" + id)
                .put("beginDate", begin).put("endDate", end)
                .put("commands", new JSONArray().put(command)).put("channels", new JSONArray().put("btlespp"));
    }

    @Test
    public void importReplacesTicketsAndGroupsThemBySecuredObject() throws Exception {
        TicketStore store = new TicketStore("rules-" + System.nanoTime(), "pw");
        long now = System.currentTimeMillis();
        // Three tickets, two for box and one for other, give two secured objects whatever their
        // dates, including one beginning at 0 and one ending 10 ms after now.
        store.importTickets(new JSONArray().put(ticket("1", "box", now - 10, now + 10_000, "tokn"))
                .put(ticket("2", "box", 0, now + 10_000, "time")).put(ticket("3", "other", now, now + 10, "tokn")));
        List<SecuredObject> objects = store.getSecuredObjects(new ChannelProvider());
        assertEquals(2, objects.size());

        // a broken ticket rejects the whole import and keeps the tickets held so far
        try {
            store.importTickets(new JSONArray().put(new JSONObject().put("tokenTicketId", "4")));
            fail();
        } catch (JSONException expected) {
        }
        assertEquals(2, store.getSecuredObjects(new ChannelProvider()).size());

        // An empty import replaces everything and leaves no secured objects.
        store.importTickets(new JSONArray());
        assertTrue(store.getSecuredObjects(new ChannelProvider()).isEmpty());
    }

    @Test
    public void theTicketValidNowIsPreferredAndTheOthersOnlyOnRequest() throws Exception {
        TicketStore store = new TicketStore("rules-" + System.nanoTime(), "pw");
        long now = System.currentTimeMillis();
        // box holds the past and the current ticket, box2 only one that starts in an hour; the
        // test expects the objects in that order.
        store.importTickets(new JSONArray().put(ticket("past", "box", now - 7200_000, now - 3600_000, "tokn"))
                .put(ticket("now", "box", now - 1000, now + 3600_000, "tokn"))
                .put(ticket("later", "box2", now + 3600_000, now + 7200_000, "tokn")));
        List<SecuredObject> objects = store.getSecuredObjects(new ChannelProvider());
        TicketedObject box = (TicketedObject) objects.get(0);
        TicketedObject box2 = (TicketedObject) objects.get(1);
        // With true only a ticket valid now counts, so box gives the current one and box2 none.
        // With false box2's future ticket is returned, and a command that no ticket lists gives
        // null either way.
        assertEquals("now", box.getTicket("tokn", "btlespp", true).getString("tokenTicketId"));
        assertNull(box2.getTicket("tokn", "btlespp", true));
        assertEquals("later", box2.getTicket("tokn", "btlespp", false).getString("tokenTicketId"));
        assertNull(box.getTicket("time", "btlespp", false));
    }
}
