/*
 * JUnit tests, run under Robolectric, of CommandExchange, ResponseParser and BlockingByteBuffer.
 * ticket builds a ticket JSON that carries its own token, and a LockStandIn supplies the
 * connection through link(). CommandExchange.execute sends a command over that connection and
 * returns a CommandExecutionResult; the tests check its code, its response object and lock.opened.
 * The parser test feeds byte arrays directly, and the buffer test uses a second thread to show
 * that close releases a blocked writer.
 */
package net.solmedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.solmedex.sdk.api.exceptions.ResponseDataParseException;
import net.solmedex.sdk.api.response.LockServerBatteryState;
import net.solmedex.sdk.api.response.LockServerLogLevel;
import net.solmedex.sdk.api.response.ResponseParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J35's exchange with a lock: authorisation by the ticket's time and the response parsing. */
@RunWith(RobolectricTestRunner.class)
public class CommandExchangeTest {

    private static JSONObject ticket(String so, long begin, long end) throws Exception {
        JSONObject t = new JSONObject().put("tokenTicketId", "t").put("securedObjectId", so)
                .put("beginDate", begin).put("endDate", end)
                .put("commands", new JSONArray().put("tokn").put("time")).put("channels", new JSONArray().put("btlespp"));
        // The token is the Base64 of the ticket's JSON text. It is added to a parsed copy, so the
        // encoded text never contains the token itself.
        return new JSONObject(t.toString()).put("token", Base64.getEncoder().encodeToString(t.toString().getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void theLockOpensForATicketValidNow() throws Exception {
        LockStandIn lock = new LockStandIn("box-1");
        long now = System.currentTimeMillis();
        BaseConnection link = lock.link();
        // The ticket is valid from a second ago for one minute. The last two arguments are left
        // null, and the OK result is expected to carry a GOOD battery state.
        CommandExecutionResult result = CommandExchange.execute(link, ticket("box-1", now - 1000, now + 60_000), "tokn", null, null);
        assertEquals(CommandExchange.RESPONSE_OK, result.getResponseCode());
        assertTrue(result.isReady());
        assertEquals(LockServerBatteryState.GOOD, result.getResponseObject());
        assertEquals(1, lock.opened);
    }

    @Test
    public void theLockRefusesATicketForAnotherTimeOrLock() throws Exception {
        LockStandIn lock = new LockStandIn("box-1");
        long now = System.currentTimeMillis();
        // Two refusals are checked: the first ticket starts in an hour, and the second names box-2
        // instead of box-1. Neither opens the lock.
        assertEquals(CommandExchange.RESPONSE_NOT_AUTHORIZED, CommandExchange.execute(lock.link(),
                ticket("box-1", now + 3_600_000, now + 7_200_000), "tokn", null, null).getResponseCode());
        assertEquals(CommandExchange.RESPONSE_NOT_AUTHORIZED, CommandExchange.execute(lock.link(),
                ticket("box-2", now - 1000, now + 60_000), "tokn", null, null).getResponseCode());
        assertEquals(0, lock.opened);
    }

    @Test
    public void responsesParseByTheirTypeByte() throws Exception {
        // The first byte selects the response type. An empty array gives null, 1 means battery
        // state and 2 means log level. An unknown battery value falls back to UNKNOWN, while an
        // unknown log level, an unknown type or a missing value byte throws.
        assertNull(ResponseParser.parse(new byte[0]));
        assertEquals(LockServerBatteryState.LOW, ResponseParser.parse(new byte[] {1, 1}));
        assertEquals(LockServerBatteryState.UNKNOWN, ResponseParser.parse(new byte[] {1, (byte) 200}));
        assertEquals(LockServerLogLevel.INFO, ResponseParser.parse(new byte[] {2, 3}));
        for (byte[] bad : new byte[][] {{2, 9}, {7, 0}, {1}}) {
            try {
                ResponseParser.parse(bad);
                fail();
            } catch (ResponseDataParseException expected) {
            }
        }
    }

    @Test
    public void aWriterWaitingForRoomIsReleasedByClose() throws Exception {
        BlockingByteBuffer buffer = new BlockingByteBuffer();
        // 2000 bytes are written first, so the next 100-byte write has to wait for room. The loop
        // below waits until the writer is parked in WAITING before close is called.
        buffer.write(new byte[2000]);
        // A one-element array lets the lambda hand its exception back to the test thread.
        Exception[] failure = new Exception[1];
        Thread writer = new Thread(() -> {
            try {
                buffer.write(new byte[100]);
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        writer.start();
        while (writer.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }
        buffer.close();
        // join is capped at five seconds. The writer is expected to end with an
        // InterruptedIOException, and the assertion message shows what it got instead.
        writer.join(5000);
        assertTrue(String.valueOf(failure[0]), failure[0] instanceof InterruptedIOException);
    }
}
