/*
 * Robolectric tests of OpenBoxFragment, which openTab hosts alone in a plain FragmentActivity. The
 * fragment talks to a local BackendServer and TrustCenterServer that share LockTicketStore, and to
 * a LockStandIn named box-1. setUp resets Firebase, the ticket store, the Bluetooth cache and the
 * SdkForAndroid instance, starts both servers, points the app at them through system properties,
 * registers the lock and initialises the SDK to get this device's id. Tickets come either from
 * book, straight into the store, or from BookingActivity. Tests then advertise the lock, tap the
 * connect icon, and wait with idleUntil because the SDK works on another thread.
 */
package com.calvora.app.ui.open_box

import java.util.Calendar
import java.util.TimeZone
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.calvora.app.R
import com.calvora.app.ui.tap
import com.calvora.app.model.Box
import com.calvora.app.ui.booking.BookingActivity
import com.calvora.app.ui.finish_usage.FinishUsageActivity
import com.calvora.app.utils.Constants
import com.calvora.stubs.BackendServer
import com.calvora.stubs.LockTicketStore
import com.calvora.stubs.TrustCenterServer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import java.time.Duration
import java.util.UUID
import net.solmedex.LockStandIn
import net.solmedex.sdk.api.SdkForAndroid
import net.solmedex.sdk.util.SdkUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J30–J32: the open-box tab hosted in a plain activity, against the backend, trust center and lock stand-ins (J30 opens a box booked on the booking screen). */
@RunWith(RobolectricTestRunner::class)
class OpenBoxTest {
    /**
     * The default zone is captured when the test object is built, so tearDown can restore it after
     * setUp changes it.
     */
    private val savedZone = TimeZone.getDefault()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The same service UUID is used when the trust center registers the lock and when the lock
     * advertises.
     */
    private val service = "00005301-4c4f-434b-8000-00805f9b34fb"
    private lateinit var trustCenter: TrustCenterServer
    /**
     * Both servers and book use LockTicketStore.shared(), so a ticket added through any one of
     * them is visible to the others.
     */
    private val backend = BackendServer(LockTicketStore.shared())
    private lateinit var deviceId: String
    private val lock = LockStandIn("box-1")

    @Before
    fun setUp() {
        // the booking screen offers slots from 06:00 to 22:00 local time: the test runs at local midday
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(12 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY))))
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        LockTicketStore.shared().clear()
        SdkUtils.clearBluetoothCache()
        // Setting the static instance field to null discards any SDK object left over from an
        // earlier test.
        SdkForAndroid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        trustCenter = TrustCenterServer(LockTicketStore.shared()).start()
        // start() returns the server itself. Its url gets a trailing slash for the base URL, while
        // the trust center URL is set without one.
        System.setProperty("calvora.baseUrl", backend.start().url + "/")
        trustCenter.addLock("box-1", "LOCK-1", service)
        System.setProperty("calvora.trustCenterUrl", trustCenter.url)
        // The device id returned by initialisation goes into every ticket book writes, so those
        // tickets are issued for this phone.
        deviceId = SdkForAndroid.getInstance(app).initialize().withApiKey(Constants.BLUEID_PROD_API_KEY)
            .onTrustCenter(Constants.BLUEID_PROD_TRUST_CENTER).now()
    }

    @After
    fun tearDown() {
        TimeZone.setDefault(savedZone)
        trustCenter.stop(); backend.stop()
    }

    /**
     * book writes ticket t1 for box-1 and this device straight into the shared store. The ticket
     * is valid from begin to end in epoch milliseconds, with the given commands and the btlespp
     * channel.
     */
    private fun book(begin: Long, end: Long, vararg commands: String) = LockTicketStore.shared().add(
        JSONObject().put("tokenTicketId", "t1").put("securedObjectId", "box-1").put("mobileDeviceId", deviceId)
            .put("beginDate", begin).put("endDate", end).put("commands", JSONArray(commands))
            .put("channels", JSONArray().put("btlespp"))
    )

    private fun openTab(): OpenBoxFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The theme is set before the fragment is added, so the fragment's views inflate under the
        // app theme.
        activity.setTheme(R.style.Theme_CalvoRa)
        val fragment = OpenBoxFragment()
        // commitNow adds the fragment synchronously, so its binding exists when openTab returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** Runs the main looper until the condition holds (the SDK's command runs on a worker thread). */
    private fun idleUntil(condition: () -> Boolean) {
        // The wait is capped at ten seconds. If the condition never holds, the loop just ends and
        // the assertions that follow report the failure.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            // Each round runs 5 ms of main-looper time, then sleeps 5 ms of real time so the
            // worker thread can post its result.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
            Thread.sleep(5)
        }
    }

    @Test
    fun j30_theBoxBookedOnTheBookingScreenOpensAndShowsSuccess() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret12")
        val box = Gson().toJson(Box(boxID = "box-1", name = "Mitte", city = "Berlin"))
        val booking = Robolectric.buildActivity(BookingActivity::class.java, Intent(app, BookingActivity::class.java)
            .putExtra("box", box)).setup().get()
        // Booking goes through the backend into the shared store. A dialog appearing is how the
        // test knows the booking request has come back.
        booking.binding.btnBook.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        // The lock starts advertising after the booking and before the tab opens.
        lock.advertise(app, "LOCK-1", UUID.fromString(service))
        val fragment = openTab()

        fragment.binding.ivConnect.performClick()
        // An animation on tvLock is the success signal. lock.opened then counts exactly one
        // opening.
        idleUntil { fragment.binding.tvLock.animation != null }

        assertEquals(1, lock.opened)
        assertNotNull(fragment.binding.ivLock.animation)
    }

    @Test
    fun j30_withoutABookingNowTheAppSaysSo() {
        lock.advertise(app, "LOCK-1", UUID.fromString(service))
        val fragment = openTab()

        fragment.binding.ivConnect.performClick()
        // With no ticket in the store, the fragment is expected to show this toast and never open
        // the lock.
        idleUntil { ShadowToast.showedToast("Error: No bookings in this time") }

        assertTrue(ShadowToast.showedToast("Error: No bookings in this time"))
        assertEquals(0, lock.opened)
    }

    @Test
    fun j30_aTicketForAnotherTimeIsRefusedAndTheResetIsTried() {
        // 86_400_000 ms is one day and 3_600_000 ms is one hour, so the ticket runs for an hour
        // starting tomorrow, outside the current time.
        val tomorrow = System.currentTimeMillis() + 86_400_000
        book(tomorrow, tomorrow + 3_600_000, "tokn")
        lock.advertise(app, "LOCK-1", UUID.fromString(service))
        val fragment = openTab()

        fragment.binding.ivConnect.performClick()
        idleUntil { ShadowToast.showedToast("Error: Ticket not found!") }

        assertEquals(0, lock.opened)
        // At least two toasts are expected: the refusal plus at least one more from the reset
        // attempt.
        assertTrue(ShadowToast.shownToastCount() >= 2)
        // No animation on tvLock means the success path did not run.
        assertEquals(null, fragment.binding.tvLock.animation)
    }

    @Test
    fun j30_bluetoothOffAsksToTurnItOn() {
        val fragment = openTab()
        // Bluetooth is switched off after the tab opens, so it is found off when connect is
        // tapped. The toast is read after one idle of the main looper.
        shadowOf((app.getSystemService(BluetoothManager::class.java)).adapter).setEnabled(false)

        fragment.binding.ivConnect.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.turn_on_bluetooth), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j31_theFaqDialogResetsTheLock() {
        val now = System.currentTimeMillis()
        // The ticket started a second ago and lasts an hour. Unlike the other tickets here, it
        // carries the time command as well as tokn.
        book(now - 1000, now + 3_600_000, "tokn", "time")
        lock.advertise(app, "LOCK-1", UUID.fromString(service))
        val fragment = openTab()

        // The FAQ opens a dialog, and its btnResetBox starts the reset that should end in the
        // success toast.
        tap(fragment.binding.tvFAQ)
        tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnResetBox))
        idleUntil { ShadowToast.showedToast(app.getString(R.string.reset_successfully)) }

        assertEquals(app.getString(R.string.reset_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j32_theActiveBookingLeadsToFinishUsage() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret12")
        // Idling completes the account creation, so currentUser is set when the booking document
        // is written.
        shadowOf(Looper.getMainLooper()).idle()
        val now = System.currentTimeMillis()
        // The booking belongs to this user, is marked isTransparentTypeBooking, and its ticket
        // runs from a second ago for an hour, so the tab is expected to show it as active.
        FirebaseFirestore.getInstance().collection("bookings").document("b1").set(mapOf(
            "userID" to FirebaseAuth.getInstance().currentUser!!.uid, "isTransparentTypeBooking" to true,
            "ticket" to mapOf("beginDate" to now - 1000, "endDate" to now + 3_600_000)))
        val fragment = openTab()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.VISIBLE, fragment.binding.clActiveBooking.visibility)
        fragment.binding.btnFinish.performClick()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(FinishUsageActivity::class.java.name, started.component?.className)
        // The started intent is replayed into a new FinishUsageActivity, so that activity gets the
        // same extras the fragment sent.
        val finishUsage = Robolectric.buildActivity(FinishUsageActivity::class.java, started).setup().get()
        finishUsage.findViewById<View>(R.id.btnFinish).performClick()
        assertTrue(finishUsage.isFinishing)
    }

    @Test
    fun j30_beforeTheLockSdkIsReadyTheAppSaysSo() {
        // the SDK has not registered this phone yet (MainActivity starts that in the background)
        SdkForAndroid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Together with the cleared instance, deleting this directory removes what initialisation
        // in setUp had left on disk.
        java.io.File(app.filesDir, "blueid").deleteRecursively()
        lock.advertise(app, "LOCK-1", UUID.fromString(service))
        val fragment = openTab()

        fragment.binding.ivConnect.performClick()
        val message = "Error: Bluetooth service initialization has failed, please retry to open."
        idleUntil { ShadowToast.showedToast(message) }

        assertTrue(ShadowToast.showedToast(message))
        assertEquals(0, lock.opened)
    }
}
