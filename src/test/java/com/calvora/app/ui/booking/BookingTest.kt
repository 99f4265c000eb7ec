package com.calvora.app.ui.booking

import android.content.Intent
import android.view.ViewGroup
import com.calvora.app.R
import com.calvora.app.model.Box
import com.calvora.app.ui.box_availability.BoxAvailabilityActivity
import com.calvora.app.views.timeLine.EventView
import com.calvora.app.views.timeLine.TimeLineView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Calendar

/** J25 booking rules (offline box, club check) and J24's hour conversion. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {

    @Before
    fun reset() {
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1")
        ShadowLooper.idleMainLooper()
    }

    private fun intentFor(cls: Class<*>, box: Box) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("box", Gson().toJson(box))

    private fun openBooking(box: Box): BookingActivity {
        val activity = Robolectric.buildActivity(BookingActivity::class.java, intentFor(BookingActivity::class.java, box)).setup().get()
        // the club check runs on a background coroutine
        for (i in 0 until 20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        return activity
    }

    @Test
    fun anOfflineBoxSaysSoAndLocksTheScreen() {
        val activity = openBooking(Box(boxID = "b1", name = "Mitte", city = "Berlin", isBoxOnline = false))
        assertEquals(activity.getString(R.string.box_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding.btnBook.isEnabled)
    }

    @Test
    fun clubBoxesAreForMembersOnly() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val users = FirebaseFirestore.getInstance().collection("users")
        users.document(uid).set(mapOf("clubId" to "XYZ-1"))
        val box = Box(boxID = "b1", name = "Mitte", city = "Berlin", clubID = "ABC-7")
        val stranger = openBooking(box)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(stranger.binding.btnBook.isEnabled)

        ShadowDialog.reset()
        users.document(uid).set(mapOf("clubId" to "ABC-2"))
        val member = openBooking(box)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(member.binding.root.isEnabled)
    }

    @Test
    fun availabilityDrawsHalfHoursAsHalves() {
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.time
        FirebaseFirestore.getInstance().collection("bookings").document("k1")
            .set(mapOf("id" to "k1", "boxID" to "b1", "startTime" to "09:30", "endTime" to "10:30", "bookingDate" to today))
        val box = Box(boxID = "b1", name = "Mitte", city = "Berlin")
        val activity = Robolectric.buildActivity(BoxAvailabilityActivity::class.java,
            intentFor(BoxAvailabilityActivity::class.java, box)).setup().get()
        ShadowLooper.idleMainLooper()

        val timeLine = activity.findViewById<TimeLineView>(R.id.timeLine)
        val events = (0 until (timeLine as ViewGroup).childCount).map { timeLine.getChildAt(it) }.filterIsInstance<EventView>()
        assertEquals(1, events.size)
        assertEquals(9.5f, events[0].event.startTime)
        assertEquals(10.5f, events[0].event.endTime)
    }
}
