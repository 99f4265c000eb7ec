/*
 * Tests the my-bookings tab against Firebase test instances. Each test starts from four bookings,
 * each with a ticket in the shared lock-ticket store: three for the signed-in user (yesterday,
 * tomorrow and in two days) and one for another user. The tests check the split between scheduled
 * and history and its order, and the finish button on an active booking. They also check that
 * swiping a past row is refused. Swiping a future row must revoke its ticket through the backend
 * and delete only that booking, and recreating the screen must not repeat the cancellation.
 */
package com.calvora.app.ui

import com.calvora.app.model.Ticket
import com.calvora.app.network.AppModule
import com.calvora.app.network.DaggerNetComponent
import com.calvora.app.network.NetModule
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.ui.main.MainViewModel
import com.calvora.stubs.BackendServer
import com.calvora.stubs.LockTicketStore
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.model.Booking
import com.calvora.app.ui.my_bookings.MyBookingsFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class MyBookingsTest {

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private val day = 24 * 3600 * 1000L
    private lateinit var list: RecyclerView
    private lateinit var activity: FragmentActivity
    private lateinit var controller: ActivityController<FragmentActivity>

    @Before
    fun openTab() {
        // Both instances are process-wide, so state left by earlier tests is cleared first.
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@calvora.test", "secret1")
        // Lets the sign-up task finish on the main looper, so currentUser is set on the next line.
        ShadowLooper.idleMainLooper()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val now = System.currentTimeMillis()
        val bookings = FirebaseFirestore.getInstance().collection("bookings")
        fun book(id: String, user: String, box: String, at: Long) {
            // Stores the ticket so the backend can revoke it; the swipe test later checks which
            // tickets are left.
            LockTicketStore.shared().add(JSONObject().put("tokenTicketId", "t-$id"))
            bookings.document(id).set(Booking(id = id, userID = user, boxName = box, startTime = "10:00",
                endTime = "11:00", bookingDate = Date(at), ticket = Ticket(tokenTicketId = "t-$id")))
        }
        book("past", uid, "Old Box", now - day)
        book("soon", uid, "Near Box", now + day)
        book("later", uid, "Far Box", now + 2 * day)
        // Same date as "soon" but for another user, so it must never be shown or deleted.
        book("other", "someone-else", "Their Box", now + day)
        show()
    }

    private fun show() {
        // A bare FragmentActivity hosts the fragment on its own.
        controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        activity = controller.get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, MyBookingsFragment()).commitNow()
        // Delivers the Firestore query results, so the RecyclerView has its rows before it is
        // read.
        ShadowLooper.idleMainLooper()
        list = activity.findViewById(R.id.rvMyBookings)
    }

    /**
     * Reads only the rows the RecyclerView has laid out as children, in screen order.
     */
    private fun shownBoxes() = (0 until list.childCount).map {
        list.getChildAt(it).findViewById<TextView>(R.id.tvMyBookingPlace).text.toString()
    }

    @Test
    fun togglesBetweenScheduledAndHistory() {
        // The scheduled view shows only this user's future bookings, latest first: "Far Box" (in
        // two days) above "Near Box" (tomorrow). The other user's booking is left out.
        assertEquals(listOf("Far Box", "Near Box"), shownBoxes())
        activity.findViewById<TextView>(R.id.btnHistory).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Old Box"), shownBoxes())
    }

    @Test
    fun anActiveBookingShowsWithItsFinishButton() {
        // started half an hour ago and not finished yet
        FirebaseFirestore.getInstance().collection("bookings").document("now").set(Booking(id = "now",
            userID = FirebaseAuth.getInstance().currentUser!!.uid, boxName = "Busy Box", startTime = "10:00", endTime = "11:00",
            bookingDate = Date(System.currentTimeMillis() - 1800 * 1000L), isActive = true))
        show()
        activity.findViewById<TextView>(R.id.btnHistory).performClick()
        ShadowLooper.idleMainLooper()
        // The active booking, started 30 minutes ago, is listed in history before yesterday's
        // booking, and only its finish button is visible.
        assertEquals(listOf("Busy Box", "Old Box"), shownBoxes())
        assertEquals(listOf(View.VISIBLE, View.GONE), (0..1).map { list.getChildAt(it).findViewById<View>(R.id.btnFinish).visibility })
    }

    private fun swipe(index: Int) {
        val row = list.getChildAt(index)
        // The vertical centre of the row; the whole gesture stays at this y.
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, y, 0))
        // Ten moves of 60 px each, 10 ms apart, drag from x 600 to x 0 within 100 ms, which makes
        // a leftward swipe.
        for (i in 1..10) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 600f - i * 60, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 0f, y, 0))
        // Runs the main looper two seconds ahead, so the swipe animation and its callback
        // complete.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
    }

    @Test
    fun swipingThePastRowOfHistoryIsRefused() {
        activity.findViewById<TextView>(R.id.btnHistory).performClick()
        ShadowLooper.idleMainLooper()
        swipe(0)
        assertEquals(
            RuntimeEnvironment.getApplication().getString(R.string.error_delete_past_booking),
            ShadowToast.getTextOfLatestToast()
        )
    }

    /** Runs [block] with the app's network pointed at the backend stand-in. */
    private fun withBackend(block: () -> Unit) {
        val backend = BackendServer(LockTicketStore.shared()).start()
        try {
            // The fragment reads this view model through MainActivity, so replacing it sends the
            // fragment's network calls to the backend started above.
            MainActivity.mainViewModel = MainViewModel().apply {
                netComponent.value = DaggerNetComponent.builder()
                    .appModule(AppModule(RuntimeEnvironment.getApplication()))
                    .netModule(NetModule(backend.url + "/")).build()
            }
            block()
        } finally {
            // Stopped even when the block's assertions fail, so no server outlives the test.
            backend.stop()
        }
    }

    @Test
    fun swipingAFutureRowRevokesItsTicketAndDeletesOnlyThatBooking() {
        withBackend {
            // Row 1 of the scheduled list is "Near Box", the booking with id "soon".
            swipe(1)
            val bookings = FirebaseFirestore.getInstance().collection("bookings")
            fun exists(id: String): Boolean {
                var found = false
                // Firestore answers through a listener. Idling the looper delivers the answer
                // before found is returned.
                bookings.document(id).get().addOnSuccessListener { found = it.exists() }
                ShadowLooper.idleMainLooper()
                return found
            }
            // Polls up to 100 times, 50 ms apart (about 5 s), because the deletion waits on the
            // backend call.
            for (i in 0 until 100) { if (!exists("soon")) break; Thread.sleep(50) }
            assertEquals(listOf(false, true, true, true), listOf("soon", "later", "past", "other").map { exists(it) })
            // remove tells whether the ticket was still stored: "t-later" was still there, while
            // "t-soon" was revoked by the swipe.
            assertTrue(LockTicketStore.shared().remove("t-later"))
            assertFalse(LockTicketStore.shared().remove("t-soon"))
        }
    }

    @Test
    fun aCancellationIsNotRepeatedWhenTheScreenIsRecreated() {
        // a user with upcoming bookings only
        FirebaseFirestore.getInstance().collection("bookings").document("past").delete()
        // Rebuilt after the delete, so the list starts from the two upcoming bookings only.
        show()
        withBackend {
            swipe(1)
            // Waits until one row is left, which means the cancellation has finished.
            for (i in 0 until 100) { if (shownBoxes().size == 1) break; Thread.sleep(50); ShadowLooper.idleMainLooper() }
            activity.findViewById<TextView>(R.id.btnHistory).performClick()
            ShadowLooper.idleMainLooper()
            // e.g. the phone is turned: the new view gets the last removal result again
            controller.recreate()
            ShadowLooper.idleMainLooper()
            // This user's history is empty, so after recreation the empty label must be visible.
            assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.tvEmpty).visibility)
        }
    }
}
