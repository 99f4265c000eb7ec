package net.solmedex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calvora.stubs.LockTicketStore;
import com.calvora.stubs.TrustCenterServer;

import java.util.List;
import java.util.UUID;

import net.solmedex.BluetoothLeConnection;
import net.solmedex.LockStandIn;
import net.solmedex.sdk.api.exceptions.AuthorizationException;
import net.solmedex.sdk.api.exceptions.DeviceNotFoundException;
import net.solmedex.sdk.metrics.AndroidSdkMetrics;
import net.solmedex.sdk.ontouch.OnTouchScanner;
import net.solmedex.sdk.api.response.LockServerBatteryState;
import net.solmedex.sdk.util.SdkUtils;

import net.solmedex.sdk.api.exceptions.ClientAlreadyInitializedException;
import net.solmedex.sdk.api.exceptions.ClientNotInitializedException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J33 register, J34 synchronize and J35 execute a command, against the trust center and lock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class MobileDeviceTest {
    private TrustCenterServer trustCenter;
    private BlueIDMobileDeviceImpl device;

    @Before
    public void setUp() throws Exception {
        LockTicketStore.shared().clear();
        trustCenter = new TrustCenterServer(LockTicketStore.shared()).start();
        device = new BlueIDMobileDeviceImpl(RuntimeEnvironment.getApplication());
        SdkUtils.clearBluetoothCache();
    }

    @After
    public void tearDown() {
        trustCenter.stop();
    }

    /**
     * Package-visible so the access tests can reuse it. The varargs become the commands array, and
     * the only channel is btlespp, which is why the nfcpki lookup below finds nothing.
     */
    static JSONObject ticket(String id, String securedObjectId, String deviceId, long begin, long end, String... commands) throws Exception {
        return new JSONObject().put("tokenTicketId", id).put("securedObjectId", securedObjectId)
                .put("mobileDeviceId", deviceId).put("beginDate", begin).put("endDate", end)
                .put("commands", new JSONArray(commands)).put("channels", new JSONArray().put("btlespp"));
    }

    @Test
    public void j33_registersWithTheTrustCenterOnce() throws Exception {
        assertFalse(device.isInitialized());
        // Returns the new device id, which getDeviceId then reports too.
        String id = device.initialize().withApiKey("key").onTrustCenter(trustCenter.getUrl()).now();
        assertNotNull(id);
        assertTrue(device.isInitialized());
        assertEquals(id, device.getDeviceId());
        try {
            // A second registration of the same device must fail.
            device.initialize().withApiKey("key").onTrustCenter(trustCenter.getUrl()).now();
            fail("second registration must be refused");
        } catch (ClientAlreadyInitializedException expected) {
        }
    }

    /**
     * Asking for secured objects before registration throws.
     */
    @Test(expected = ClientNotInitializedException.class)
    public void securedObjectsNeedARegisteredDevice() {
        device.getSecuredObjects();
    }

    @Test
    public void j34_synchronizeTurnsThisDevicesTicketsIntoSecuredObjects() throws Exception {
        String id = device.initialize().withApiKey("key").onTrustCenter(trustCenter.getUrl()).now();
        long now = System.currentTimeMillis();
        LockTicketStore.shared().add(ticket("t1", "box-1", id, now - 1000, now + 3_600_000, "tokn"));
        // A ticket for another device id; synchronize must leave it out, so only box-1 appears.
        LockTicketStore.shared().add(ticket("t2", "box-2", "another-phone", now - 1000, now + 3_600_000, "tokn"));

        device.synchronize();

        List<SecuredObject> objects = device.getSecuredObjects();
        assertEquals(1, objects.size());
        SecuredObject box = device.getSecuredObjectById("box-1");
        Command open = box.getCommandById("tokn");
        assertEquals("tokn", open.getId());
        // The ticket lists only tokn.
        assertNull(box.getCommandById("time"));
        assertNotNull(box.getChannelForCommand("btlespp", open));
        assertNull(box.getChannelForCommand("nfcpki", open));
        // The synchronization also sent one health report to the trust center.
        assertEquals(1, trustCenter.healthReports.size());

        // a cancelled booking disappears at the next synchronization
        LockTicketStore.shared().remove("t1");
        device.synchronize();
        assertTrue(device.getSecuredObjects().isEmpty());
    }

    private static final String SERVICE = "00005301-4c4f-434b-8000-00805f9b34fb";

    /**
     * Registers the device, makes the trust center know box-1 as LOCK-1 with SERVICE, books a tokn
     * ticket for the given window and synchronizes. Because it registers, a test may call it only
     * once.
     */
    private SecuredObject bookedBox(long begin, long end) throws Exception {
        String id = device.initialize().withApiKey("key").onTrustCenter(trustCenter.getUrl()).now();
        trustCenter.addLock("box-1", "LOCK-1", SERVICE);
        LockTicketStore.shared().add(ticket("t1", "box-1", id, begin, end, "tokn"));
        device.synchronize();
        return device.getSecuredObjectById("box-1");
    }

    @Test
    public void j35_theBookedBoxOpensOverBluetooth() throws Exception {
        long now = System.currentTimeMillis();
        SecuredObject box = bookedBox(now - 1000, now + 3_600_000);
        LockStandIn lock = new LockStandIn("box-1");
        lock.advertise(RuntimeEnvironment.getApplication(), "LOCK-1", UUID.fromString(SERVICE));
        Command open = box.getCommandById("tokn");

        CommandExecutionResponse response = LockStandIn.onWorker(
                () -> device.executeCommand(box, box.getChannelForCommand("btlespp", open), open));

        assertEquals(LockServerBatteryState.GOOD, response.getResponseObject());
        assertEquals(1, lock.opened);
    }

    @Test
    public void j35_theLockRefusesATicketForAnotherTime() throws Exception {
        long now = System.currentTimeMillis();
        // The window starts in one hour. LockStandIn.answer refuses such a ticket with code 1
        // because now is before beginDate, and the test expects an AuthorizationException and no
        // open.
        SecuredObject box = bookedBox(now + 3_600_000, now + 7_200_000);
        LockStandIn lock = new LockStandIn("box-1");
        lock.advertise(RuntimeEnvironment.getApplication(), "LOCK-1", UUID.fromString(SERVICE));
        Command open = box.getCommandById("tokn");
        try {
            LockStandIn.onWorker(() -> device.executeCommand(box, box.getChannelForCommand("btlespp", open), open));
            fail("the lock must refuse");
        } catch (AuthorizationException expected) {
        }
        assertEquals(0, lock.opened);
    }

    @Test
    public void j35_aLockOutOfReachIsNotFoundAgainOnTheNextTry() throws Exception {
        long now = System.currentTimeMillis();
        SecuredObject box = bookedBox(now - 1000, now + 3_600_000);
        BluetoothLeConnection link = new BluetoothLeConnection("btle://LOCK-1/" + SERVICE);
        link.onChannel(box.getChannelForCommand("btlespp", box.getCommandById("tokn")));
        link.reportMetrics(new AndroidSdkMetrics());
        link.setOnTouchSession(OnTouchScanner.getOrCreateInstance(RuntimeEnvironment.getApplication()));
        // as while OnTouch scans: the link looks only in the found-device cache, where the lock is not
        SdkUtils.disableScanningBySDK(true);
        try {
            // Two attempts: the first failure must not leave the lock findable for the second.
            for (int attempt = 0; attempt < 2; attempt++) {
                try {
                    link.connect();
                    fail("the lock is out of reach");
                } catch (DeviceNotFoundException expected) {
                }
            }
        } finally {
            // Restored in finally because the setting is JVM-wide and would carry into other
            // tests.
            SdkUtils.disableScanningBySDK(false);
        }
    }
}
