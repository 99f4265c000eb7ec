package net.solmedex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.calvora.stubs.LockTicketStore;
import com.calvora.stubs.TrustCenterServer;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import net.solmedex.LockStandIn;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.access.AccessMobile;
import net.solmedex.sdk.api.response.LockServerBatteryState;
import net.solmedex.sdk.util.SdkUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: the access facade registers with an invitation code, imports the access-control API's locks and opens one. */
@RunWith(RobolectricTestRunner.class)
public class AccessTest {
    /**
     * Its first group, 00005301, is what LockStandIn replaces to derive the characteristic UUIDs.
     */
    public static final String SERVICE = "00005301-4c4f-434b-8000-00805f9b34fb";
    private final Application app = RuntimeEnvironment.getApplication();
    private TrustCenterServer trustCenter;

    @Before
    public void setUp() throws Exception {
        LockTicketStore.shared().clear();
        SdkUtils.clearBluetoothCache();
        resetAccess();
        trustCenter = new TrustCenterServer(LockTicketStore.shared()).start();
        trustCenter.addInvitation("INVITE-1", "residents");
        trustCenter.addLock("box-1", "LOCK-1", SERVICE);
    }

    @After
    public void tearDown() {
        trustCenter.stop();
    }

    /** The process-wide device and facade start afresh. */
    public static void resetAccess() throws Exception {
        // Relies on the private static fields named instance and instances; renaming either makes
        // this throw NoSuchFieldException.
        java.lang.reflect.Field device = SdkForAndroid.class.getDeclaredField("instance");
        device.setAccessible(true);
        device.set(null, null);
        java.lang.reflect.Field facades = BlueIDAccess.class.getDeclaredField("instances");
        facades.setAccessible(true);
        ((Map<?, ?>) facades.get(null)).clear();
    }

    /** An invited phone with a ticket for box-1 valid now (by BLE and NFC), synchronized. */
    public static BlueIDAccess invitedAndBooked(Application app, TrustCenterServer trustCenter) throws Exception {
        BlueIDAccess access = BlueIDAccess.getInstance(app);
        // Registers with the invitation added in setUp.
        AccessMobile mobile = access.initialize().onBackend(trustCenter.getUrl()).withInvitationCode("INVITE-1").now();
        long now = System.currentTimeMillis();
        // Valid from one second ago for one hour, for this phone's id, on both channels, which the
        // NFC test needs. It must be added before synchronize so that it gets imported.
        LockTicketStore.shared().add(MobileDeviceTest.ticket("t1", "box-1", mobile.getId(), now - 1000, now + 3_600_000, "tokn")
                .put("channels", new JSONArray().put("btlespp").put("nfcpki")));
        access.synchronize();
        return access;
    }

    @Test
    public void j36_anInvitedPhoneOpensALockOfTheAccessControlApi() throws Exception {
        BlueIDAccess access = invitedAndBooked(app, trustCenter);
        assertEquals(SdkForAndroid.getInstance(app).getDeviceId(), access.getMobile().getId());
        assertEquals(1, access.getLocks().size());
        AccessLock lock = access.getLockBySecuredObjectId("box-1");
        LockStandIn standIn = new LockStandIn("box-1");
        standIn.advertise(app, "LOCK-1", UUID.fromString(SERVICE));

        // executeCommand runs on a worker while this thread idles the main looper, which delivers
        // the posted connection event.
        CommandExecutionResponse response = LockStandIn.onWorker(lock::executeCommand);

        assertEquals(LockServerBatteryState.GOOD, response.getResponseObject());
        assertEquals(1, standIn.opened);
    }

    @Test
    public void j36_aLockListPageWithoutLocksEndsTheSync() throws Exception {
        BlueIDAccess access = invitedAndBooked(app, trustCenter);
        // the access-control API still counts three locks, but one was deleted: the second page is empty
        HttpServer api = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api.createContext("/", ex -> {
            // Any URI ending in offset=0 is the first page; every other offset gets an empty lock
            // list although totalCount stays 3. Other paths answer with the device group.
            boolean firstPage = ex.getRequestURI().toString().endsWith("offset=0");
            String body = ex.getRequestURI().getPath().endsWith("/locks")
                    ? "{\"totalCount\":3,\"locks\":" + (firstPage ? "[{\"cylinderId\":\"box-1\"},{\"cylinderId\":\"box-2\"}]" : "[]") + "}"
                    : "{\"deviceGroupId\":\"residents\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        api.start();
        ((BlueIDAccessImpl) access).getDevice().getConfig().setValue("AC_URL", "http://127.0.0.1:" + api.getAddress().getPort());
        // Runs on a daemon thread joined for at most 10 seconds, so a synchronization that never
        // ends fails the assertion below instead of hanging the run.
        Thread sync = new Thread(() -> {
            try {
                access.synchronize();
            } catch (Exception ignored) {
            }
        });
        sync.setDaemon(true);
        sync.start();
        sync.join(10_000);
        api.stop(0);

        assertFalse("the synchronization must end", sync.isAlive());
        // Only the two locks of the first page are kept.
        assertEquals(2, access.getLocks().size());
    }
}
