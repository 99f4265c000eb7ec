package net.solmedex.sdk.ontouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.calvora.stubs.LockTicketStore;
import com.calvora.stubs.TrustCenterServer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.solmedex.LockStandIn;
import net.solmedex.sdk.api.AccessTest;
import net.solmedex.sdk.api.BlueIDAccess;
import net.solmedex.sdk.api.Channel;
import net.solmedex.sdk.api.Command;
import net.solmedex.sdk.api.CommandExecutionResponse;
import net.solmedex.sdk.api.DiscoveredDevice;
import net.solmedex.sdk.api.access.AccessLock;
import net.solmedex.sdk.api.access.AccessOnTouchCallback;
import net.solmedex.sdk.api.exceptions.MissingOnTouchRequirementException;
import net.solmedex.sdk.api.ontouch.OnTouchConfiguration;
import net.solmedex.sdk.api.ontouch.OnTouchRequirements;
import net.solmedex.sdk.api.response.LockServerBatteryState;
import net.solmedex.sdk.util.SdkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

/** J37 OnTouch by BLE and J38 by NFC, through the access facade, against the trust center and lock stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OnTouchTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TrustCenterServer trustCenter;
    private BluetoothAdapter adapter;

    /** The app's callback: runs the default command and keeps what OnTouch reported. */
    public static class Recorder implements AccessOnTouchCallback {
        /**
         * Static because OnTouch is given only the class, not an instance; volatile so the polling
         * loop sees writes from whichever thread reports.
         */
        static volatile AccessLock lock;
        static volatile CommandExecutionResponse response;
        static volatile Exception failure;

        /**
         * No legacy foreground notification is supplied.
         */
        public Notification getLegacyForegroundNotification(Context context) {
            return null;
        }

        public String selectCommandForLock(Context context, AccessLock lock, Channel channel) {
            return null;
        }

        public void devicesDiscovered(Context context, List<DiscoveredDevice> devices) {
        }

        public void commandExecutionStarted(Context context, AccessLock lock, Channel channel, Command command) {
        }

        /**
         * lock is written last: idleUntil waits on it, and because all three fields are volatile,
         * a reader that sees lock set also sees the response and exception written before it.
         */
        public void commandExecutionResult(Context context, AccessLock lock, Channel channel, Command command,
                                           CommandExecutionResponse response, Exception exception) {
            Recorder.response = response;
            Recorder.failure = exception;
            Recorder.lock = lock;
        }
    }

    @Before
    public void setUp() throws Exception {
        LockTicketStore.shared().clear();
        SdkUtils.clearBluetoothCache();
        AccessTest.resetAccess();
        // OnTouch's scanner singleton is dropped the same way as the facade's, through its private
        // static field instance.
        java.lang.reflect.Field scanner = OnTouchScanner.class.getDeclaredField("instance");
        scanner.setAccessible(true);
        scanner.set(null, null);
        // Only lock is cleared because it is the completion signal; response and failure are
        // overwritten together with it.
        Recorder.lock = null;
        trustCenter = new TrustCenterServer(LockTicketStore.shared()).start();
        trustCenter.addInvitation("INVITE-1", "residents");
        trustCenter.addLock("box-1", "LOCK-1", AccessTest.SERVICE);
        // a phone with Bluetooth LE on, location on and the Bluetooth permissions granted
        adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    @After
    public void tearDown() {
        trustCenter.stop();
        // OnTouch hands scanning to itself through a JVM-wide setting: give it back to the SDK
        SdkUtils.disableScanningBySDK(false);
    }

    /**
     * Each pass runs 5 ms of main-looper work and sleeps 5 ms, for at most 10 seconds; on timeout
     * it returns quietly, and the assertions that follow fail.
     */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(5);
        }
    }

    @Test
    public void j37_aLockComingNearIsOpenedAndReported() throws Exception {
        BlueIDAccess access = AccessTest.invitedAndBooked(app, trustCenter);
        // Started before the lock advertises, so the advertisement reaches OnTouch's already
        // running scan, to which LockStandIn delivers it directly.
        access.onTouch().start(Recorder.class);
        assertTrue(access.onTouch().isStarted());
        // Without a configuration, Bluetooth is the channel.
        assertEquals(OnTouchConfiguration.OnTouchChannel.BLUETOOTH, access.onTouch().getChannelType());

        LockStandIn lock = new LockStandIn("box-1");
        lock.advertise(app, "LOCK-1", UUID.fromString(AccessTest.SERVICE));
        OnTouchManager manager = OnTouchScanner.getInstance();
        // Waits both for the report and for the manager to finish executing.
        idleUntil(() -> Recorder.lock != null && !manager.isExecuting());

        assertEquals("box-1", Recorder.lock.getId());
        assertNull(Recorder.failure);
        assertEquals(LockServerBatteryState.GOOD, Recorder.response.getResponseObject());
        assertEquals(1, lock.opened);
        assertFalse(manager.isExecuting());
        access.onTouch().stop();
        assertFalse(access.onTouch().isStarted());
    }

    @Test
    public void j37_theAppComingToTheFrontIsReported() throws Exception {
        BlueIDAccess access = AccessTest.invitedAndBooked(app, trustCenter);
        // Android creates the manifest's providers when the process starts; Robolectric only on first use
        Robolectric.setupContentProvider(InitializationProvider.class, "com.calvora.app.androidx-startup");
        access.onTouch().start(Recorder.class);
        // Setting up an activity moves the process lifecycle to at least STARTED; idling then runs
        // whatever that change posted to the main looper.
        Robolectric.buildActivity(Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));
        // APP_IN_FOREGROUND sets the flag that the scanner reads as "in front"
        assertTrue(OnTouchScanner.getInstance().isInForeground());
        access.onTouch().stop();
    }

    @Test
    public void j37_bluetoothOffIsAMissingRequirement() throws Exception {
        BlueIDAccess access = AccessTest.invitedAndBooked(app, trustCenter);
        // Bluetooth is turned off after booking but before start; setUp met every other
        // requirement, so the set holds exactly BLUETOOTH_DISABLED.
        shadowOf(adapter).setEnabled(false);
        try {
            access.onTouch().start(Recorder.class);
            fail("OnTouch must not start with Bluetooth off");
        } catch (MissingOnTouchRequirementException e) {
            assertEquals(Collections.singleton(OnTouchRequirements.BLUETOOTH_DISABLED), e.getMissingRequirements());
        }
        assertFalse(access.onTouch().isStarted());
    }

    @Test
    public void j38_aReaderTouchRunsTheCommandOverNfc() throws Exception {
        BlueIDAccess access = AccessTest.invitedAndBooked(app, trustCenter);
        // NFC hardware, the NFC and host card emulation features, the adapter and the NFC
        // permission are all switched on for this test only.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC_HOST_CARD_EMULATION, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.NFC);
        // OnTouch execution is on, and the channel is switched to NFC.
        OnTouchConfiguration nfc = new OnTouchConfiguration.Builder().setOnTouchExecution(true).build();
        nfc.setChannel(OnTouchConfiguration.OnTouchChannel.NFC);
        access.onTouch().start(Recorder.class, nfc);
        assertEquals(OnTouchConfiguration.OnTouchChannel.NFC, access.onTouch().getChannelType());

        LockStandIn lock = new LockStandIn("box-1");
        List<String> statuses = lock.touch(Robolectric.setupService(OnTouchHceService.class));
        OnTouchManager manager = OnTouchScanner.getInstance();
        idleUntil(() -> Recorder.lock != null && !manager.isExecuting());

        // SELECT, the id write and the answer write each return 9000.
        assertEquals(Arrays.asList("9000", "9000", "9000"), statuses);
        assertEquals(1, lock.opened);
        assertEquals("box-1", Recorder.lock.getId());
        assertEquals(LockServerBatteryState.GOOD, Recorder.response.getResponseObject());
    }
}
