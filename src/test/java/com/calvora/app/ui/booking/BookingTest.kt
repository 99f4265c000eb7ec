/*
 * Runs the booking, compartment, checkout and availability screens with the app pointed at two
 * local HTTP servers that share one ticket store, and checks bookings in Firestore against tickets
 * in that store. Setup moves the default time zone so the local clock reads about noon, clears
 * Firebase, the store and the SDK singleton, starts both servers and creates a signed-in user.
 * book opens the screen, waits for the SDK to initialise, runs an optional hook, presses Book and
 * waits for a dialog. Tests seed clashing bookings or move the pickers in that hook. Waits mix
 * real sleeps with main-looper idling because club checks, registration and tickets run off the
 * main thread.
 */
package com.calvora.app.ui.booking

import java.util.TimeZone
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.calvora.app.R
import com.calvora.app.ui.tap
import com.calvora.app.model.Box
import com.calvora.app.ui.box_availability.BoxAvailabilityActivity
import com.calvora.app.views.timeLine.EventView
import com.calvora.app.views.timeLine.TimeLineView
import com.calvora.app.model.Booking
import com.calvora.app.model.Date
import com.calvora.stubs.BackendServer
import com.calvora.stubs.LockTicketStore
import com.calvora.stubs.TrustCenterServer
import com.google.firebase.auth.FirebaseAuth
import net.solmedex.sdk.api.SdkForAndroid
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.model.BookingCompartmentDto
import com.calvora.app.model.Data
import com.calvora.app.model.Equipment
import com.calvora.app.model.Section
import com.calvora.app.model.Timeslot
import com.calvora.app.ui.box_details.BoxDetailsActivity
import com.calvora.app.ui.checkout.CheckoutSummaryActivity
import com.calvora.app.ui.compartment.CompartmentActivity
import com.google.gson.reflect.TypeToken
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.concurrent.TimeUnit

/** J23, J26, J27 and J25 booking against the backend and trust-center stand-ins, its rules (own clash, shared slot, offline box, club check) and J24's hour conversion. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {
    /**
     * Saved when the test instance is made, before reset changes the default zone, and restored in
     * stop.
     */
    private val savedZone = TimeZone.getDefault()
    /**
     * Both servers take the same shared store, so tickets issued through either show up in
     * listByDevice.
     */
    private val backend = BackendServer(LockTicketStore.shared())
    private val trustCenter = TrustCenterServer(LockTicketStore.shared())

    @Before
    fun reset() {
        // the booking screen offers slots from 06:00 to 22:00 local time: the test runs at local midday
        atLocalTime(12, 0)
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        LockTicketStore.shared().clear()
        // Clears the private static instance field by reflection so getInstance builds a new SDK
        // in each test instead of keeping an earlier one.
        SdkForAndroid::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The servers are started here and their URLs are handed to the app through system
        // properties; the base URL gets a trailing slash and the trust-center URL does not.
        System.setProperty("calvora.baseUrl", backend.start().url + "/")
        System.setProperty("calvora.trustCenterUrl", trustCenter.start().url)
        // Every test runs as this freshly created user; idling lets the sign-up complete.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1")
        ShadowLooper.idleMainLooper()
    }

    /** Shifts the default time zone so that the local clock reads about hour:minute now. */
    private fun atLocalTime(hour: Int, minute: Int) {
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        // Offset in minutes between the wanted local time and UTC now, folded into -720..719. At
        // UTC 09:40 for 12:00 it is floorMod(720 - 580 + 720, 1440) - 720 = 140; at UTC 23:00 it
        // is floorMod(720 - 1380 + 720, 1440) - 720 = -660.
        val offset = Math.floorMod(hour * 60 + minute - utc.get(Calendar.HOUR_OF_DAY) * 60 - utc.get(Calendar.MINUTE) + 720, 1440) - 720
        // The offset becomes a custom zone ID: 140 gives GMT+02:20 and -660 gives GMT-11:00.
        // Seconds are ignored, so the local clock only reads about the wanted time.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%s%02d:%02d".format(if (offset < 0) "-" else "+", Math.abs(offset) / 60, Math.abs(offset) % 60)))
    }

    @After
    fun stop() {
        // Puts back the zone saved at construction so later tests do not inherit the shifted
        // clock.
        TimeZone.setDefault(savedZone)
        backend.stop(); trustCenter.stop()
    }

    /**
     * The box travels as JSON in the "box" extra.
     */
    private fun intentFor(cls: Class<*>, box: Box) =
        Intent(RuntimeEnvironment.getApplication(), cls).putExtra("box", Gson().toJson(box))

    private fun openBooking(box: Box): BookingActivity {
        val activity = Robolectric.buildActivity(BookingActivity::class.java, intentFor(BookingActivity::class.java, box)).setup().get()
        // the club check runs on a background coroutine
        for (i in 0 until 20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        return activity
    }

    /** Runs the main looper until the condition holds (registration and tickets go over HTTP). */
    private fun idleUntil(condition: () -> Boolean) {
        // Gives up after ten seconds of real time without failing; the caller's assertions then
        // report the missing state.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) { ShadowLooper.idleMainLooper(); Thread.sleep(5) }
    }

    /** Opens the booking screen, waits for the phone's registration (the screen starts it) and presses Book. */
    private fun book(box: Box, before: (BookingActivity) -> Unit = {}): BookingActivity {
        val activity = openBooking(box)
        // The hook runs only once the SDK is initialised, so data it seeds is in place just before
        // Book is pressed.
        idleUntil { SdkForAndroid.getInstance(activity).isInitialized }
        before(activity)
        activity.binding.btnBook.performClick()
        idleUntil { ShadowDialog.getLatestDialog() != null }
        return activity
    }

    /**
     * Reads every document in "bookings", seeded ones included, as Booking objects.
     */
    private fun bookings() = FirebaseFirestore.getInstance().collection("bookings").get().result.toObjects(Booking::class.java)

    @Test
    fun j25_anOwnSlotIsTicketedAndBooked() {
        val activity = book(Box(boxID = "b1", name = "Mitte", city = "Berlin"))

        // tvBookingDetails marks the success dialog, unlike the info dialog's btnOk.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvBookingDetails))
        val booking = bookings().single()
        // The booking's ticket is the device's single ticket whose first command is "tokn"; its id
        // and begin time, and the picker's start time, must match the stored booking.
        val ticket = LockTicketStore.shared().listByDevice(SdkForAndroid.getInstance(activity).deviceId)
            .single { it.getJSONArray("commands").getString(0) == "tokn" }
        assertEquals(ticket.getString("tokenTicketId"), booking.ticketId)
        assertEquals(activity.parseHour(activity.hourOldValue, activity.minuteOldValue), booking.startTime)
        assertEquals(activity.selectedTime, ticket.getLong("beginDate"))
    }

    @Test
    fun j25_aTappedDateIsTheDayBookedAndTicketed() {
        // Position 2 of the date picker is expected to be the day two days after today, in the
        // shifted zone.
        val day = Calendar.getInstance().apply { add(Calendar.DATE, 2) }
        val expected = Date(day.time).parsedDateYMD
        book(Box(boxID = "b1", name = "Mitte", city = "Berlin")) {
            tap(it.binding.rvDatePicker.findViewHolderForAdapterPosition(2)!!.itemView)
        }

        val booking = bookings().single()
        assertEquals(expected, Date(booking.bookingDate).parsedDateYMD)
        // Both the booking date and the ticket's begin time must fall on the tapped day.
        assertEquals(expected, Date(java.util.Date(booking.ticket!!.beginDate)).parsedDateYMD)
    }

    @Test
    fun j25_openedAt2230TheUntouchedPickersBookTomorrowAt0600() {
        // Changing the zone after setup makes the local clock read about 22:30 for this test only.
        atLocalTime(22, 30)
        book(Box(boxID = "b1", name = "Mitte", city = "Berlin"))

        // Expected begin: tomorrow at 06:00:00.000 local time, in epoch milliseconds.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DATE, 1); set(Calendar.HOUR_OF_DAY, 6); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        val booking = bookings().single()
        assertEquals("06:00", booking.startTime)
        assertEquals(tomorrow.timeInMillis, booking.ticket!!.beginDate)
    }

    /**
     * Seeds a booking dated now; shared sets whether another user may join its slot.
     */
    private fun seedBooking(id: String, userID: String, boxID: String, startTime: String, endTime: String, shared: Boolean) =
        FirebaseFirestore.getInstance().collection("bookings").document(id).set(mapOf("id" to id, "userID" to userID,
            "boxID" to boxID, "startTime" to startTime, "endTime" to endTime, "bookingDate" to java.util.Date(), "isShared" to shared))

    @Test
    fun aClashWithOwnBookingElsewhereShowsTheInfoDialogAndBooksNothing() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        book(Box(boxID = "b1", name = "Mitte", city = "Berlin")) {
            // Seeds a booking by the same user at another box, covering the screen's selected hour
            // from the old picker values to one hour later.
            seedBooking("k1", uid, "b2", it.parseHour(it.hourOldValue, it.minuteOldValue),
                it.parseHour(it.hourOldValue + 1, it.minuteOldValue), false)
        }

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk))
        // Only the seeded booking exists afterwards, and no ticket was issued.
        assertEquals(listOf("k1"), bookings().map { it.id })
        assertTrue(LockTicketStore.shared().listByDevice(SdkForAndroid.getInstance(null).deviceId).isEmpty())
    }

    @Test
    fun aSharedSlotIsJoinedWithoutATicket() {
        val now = Calendar.getInstance()
        // The start is the current hour with minutes floored to a quarter, so 12:37 gives 12:30;
        // the shared booking runs to 23:00.
        val start = "%02d:%02d".format(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) / 15 * 15)
        seedBooking("k1", "someone-else", "b1", start, "23:00", true)
        val activity = book(Box(boxID = "b1", name = "Mitte", city = "Berlin")) {
            // the hour picker settles on the shared hour (its check runs 250 ms after scrolling stops)
            settle(it.binding.npHour)
            // The switch must be forced on and locked once the selected slot falls in a shared
            // booking.
            assertTrue(it.binding.swShareBox.isChecked)
            assertFalse(it.binding.swShareBox.isEnabled)
        }

        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvBookingDetails))
        assertJoinedWithoutTicket(activity)
    }

    /** Tells [picker] that scrolling stopped, as a finger lifting would; its check runs 250 ms later. */
    private fun settle(picker: NumberPicker) {
        // mOnScrollListener is a private field of NumberPicker; it is read by reflection to
        // deliver the idle scroll state directly.
        val listener = NumberPicker::class.java.getDeclaredField("mOnScrollListener").apply { isAccessible = true }
        (listener.get(picker) as NumberPicker.OnScrollListener).onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE)
        // 300 ms of looper time passes the 250 ms delay of the picker's check.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS)
    }

    /** The new booking joined the shared booking "k1", and no ticket was issued for it. */
    private fun assertJoinedWithoutTicket(activity: Activity) {
        // single fails unless exactly one booking other than k1 exists.
        val joined = bookings().single { it.id != "k1" }
        assertTrue(joined.isShared)
        assertEquals(null, joined.ticket)
        assertTrue(LockTicketStore.shared().listByDevice(SdkForAndroid.getInstance(activity).deviceId).isEmpty())
    }

    @Test
    fun j23_theDetailsOpenFromTheBookingScreen() {
        val booking = openBooking(Box(boxID = "b1", name = "Mitte", city = "Berlin"))
        // The details screen is then built from the intent the booking screen started.
        booking.binding.ivBoxDetails.performClick()

        val details = Robolectric.buildActivity(BoxDetailsActivity::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        // The details text must include the box name in the form name=Mitte.
        assertTrue(details.findViewById<TextView>(R.id.tvBoxDetails).text.contains("name=Mitte"))
    }

    /**
     * Builds a section with one equipment item; price defaults to an empty string where a test
     * does not read it.
     */
    private fun section(id: String, name: String, quantity: Int, price: String = "") =
        Section(id = id, equipment = Equipment(price, Data(name), quantity))

    @Test
    fun j26_aBoxWithSectionsLeadsToCompartmentsAndCheckout() {
        // k1 covers the whole day and lists s2 as booked, so s2 must show as taken for any slot
        // chosen today.
        FirebaseFirestore.getInstance().collection("bookings").document("k1").set(mapOf("id" to "k1", "boxID" to "b1",
            "startTime" to "00:00", "endTime" to "23:59", "bookingDate" to java.util.Date(), "equipmentBooked" to listOf(mapOf("id" to "s2"))))
        val booking = openBooking(Box(boxID = "b1", name = "Mitte", city = "Berlin", isFree = false,
            sections = listOf(section("s1", "Ball", 1), section("s2", "Net", 1))))
        booking.binding.btnBook.performClick()
        // peekNextStartedActivity leaves the intent in place for the next line to take.
        idleUntil { shadowOf(booking).peekNextStartedActivity() != null }

        val compartments = Robolectric.buildActivity(CompartmentActivity::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        val (free, taken) = (0..1).map { compartments.binding.rvCompartment.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(View.GONE, free.findViewById<View>(R.id.ivLocked).visibility)
        assertEquals(View.VISIBLE, taken.findViewById<View>(R.id.ivLocked).visibility)
        // Both rows are tapped, but the taken one must not be added.
        free.performClick()
        taken.performClick()
        compartments.binding.btnContinue.performClick()
        val chosen: List<Section> = Gson().fromJson(shadowOf(compartments).nextStartedActivity.getStringExtra("sections"),
            object : TypeToken<List<Section>>() {}.type)
        // Only s1 reaches the checkout intent, with quantity 1.
        assertEquals(listOf("s1" to 1), chosen.map { it.id to it.equipment.quantity })
    }

    @Test
    fun j26_twoCompartmentsWithTheSameEquipmentAreBothChosen() {
        // Two sections with the same equipment name must stay two separate choices.
        val booking = openBooking(Box(boxID = "b1", name = "Mitte", city = "Berlin", isFree = false,
            sections = listOf(section("s1", "Ball", 1), section("s2", "Ball", 1))))
        booking.binding.btnBook.performClick()
        idleUntil { shadowOf(booking).peekNextStartedActivity() != null }

        val compartments = Robolectric.buildActivity(CompartmentActivity::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        (0..1).map { compartments.binding.rvCompartment.findViewHolderForAdapterPosition(it)!!.itemView }.forEach { it.performClick() }
        compartments.binding.btnContinue.performClick()
        val chosen: List<Section> = Gson().fromJson(shadowOf(compartments).nextStartedActivity.getStringExtra("sections"),
            object : TypeToken<List<Section>>() {}.type)
        assertEquals(listOf("s1" to 1, "s2" to 1), chosen.map { it.id to it.equipment.quantity })
    }

    @Test
    fun aSlotTakenBeforeBookOrContinueLeavesNoTicket() {
        val justBooked = RuntimeEnvironment.getApplication().getString(R.string.booking_just_booked)
        // Seeds another user's unshared booking at the given box for the screen's selected hour,
        // so the slot is taken after the screen was opened.
        fun takenMeanwhile(screen: BookingActivity, boxID: String) = seedBooking("k-$boxID", "someone-else", boxID,
            screen.parseHour(screen.hourOldValue, screen.minuteOldValue), screen.parseHour(screen.hourOldValue + 1, screen.minuteOldValue), false)
        fun noTicketLeft(device: String) {
            // Waits for the toast and then for the device's ticket list to be empty before
            // asserting both.
            idleUntil { ShadowToast.getTextOfLatestToast() == justBooked }
            idleUntil { LockTicketStore.shared().listByDevice(device).isEmpty() }
            assertEquals(justBooked, ShadowToast.getTextOfLatestToast())
            assertTrue(LockTicketStore.shared().listByDevice(device).isEmpty())
        }
        // J25: someone else books the slot between opening the screen and pressing Book
        val plain = openBooking(Box(boxID = "b2", name = "Dom", city = "Aachen"))
        idleUntil { SdkForAndroid.getInstance(plain).isInitialized }
        // The clash is seeded after SDK initialisation and just before Book is pressed.
        takenMeanwhile(plain, "b2")
        plain.binding.btnBook.performClick()
        noTicketLeft(SdkForAndroid.getInstance(plain).deviceId)

        // J26: likewise between choosing compartments and pressing Continue on a free box
        ShadowToast.reset()
        val booking = openBooking(Box(boxID = "b1", name = "Mitte", city = "Berlin", sections = listOf(section("s1", "Ball", 1))))
        booking.binding.btnBook.performClick()
        idleUntil { shadowOf(booking).peekNextStartedActivity() != null }
        val compartments = Robolectric.buildActivity(CompartmentActivity::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()
        // Seeded after the compartment screen opened, just before Continue.
        takenMeanwhile(booking, "b1")
        compartments.binding.btnContinue.performClick()
        noTicketLeft(SdkForAndroid.getInstance(booking).deviceId)
    }

    @Test
    fun aMinuteThatMovesTheSlotIntoASharedBookingJoinsItWithoutATicket() {
        // the local clock reads about 12:00, so 12:00-13:00 is clear of the shared booking and 12:15-13:15 is in it
        seedBooking("k1", "someone-else", "b1", "13:00", "14:00", true)
        val activity = book(Box(boxID = "b1", name = "Mitte", city = "Berlin")) {
            // Value 1 of the minute picker is the second entry; settle then makes the picker run
            // its check as if the user had let go.
            it.binding.npMinute.value = 1
            settle(it.binding.npMinute)
            assertTrue(it.binding.swShareBox.isChecked)
        }

        assertJoinedWithoutTicket(activity)
    }

    @Test
    fun aTimeSlotRowReusedForAnUnselectedSlotLosesTheSelectedColour() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first slot is selected and the second is not; the click callback does nothing.
        val adapter = TimeSlotAdapter(listOf(Timeslot("10:00", true), Timeslot("10:15"))) { _, _ -> }
        val holder = adapter.createViewHolder(android.widget.FrameLayout(host), 0)
        val text = holder.itemView.findViewById<TextView>(R.id.tvTimeslot)
        // The colour before any bind is the unselected colour that the reused row must return to.
        val unselected = text.currentTextColor
        adapter.bindViewHolder(holder, 0)
        // Binding the same holder to the unselected slot after the selected one mimics row reuse
        // while scrolling.
        adapter.bindViewHolder(holder, 1)
        assertEquals(unselected, text.currentTextColor)
    }

    @Test
    fun j27_theCheckoutListsCompartmentsAndTheTotal() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dto = BookingCompartmentDto(Booking(boxName = "Berlin, Mitte", startTime = "10:00", endTime = "11:00"), selectedDate = Date())
        // Prices are unit prices: Ball 2.50 × 2 shows 5,00 €, Net 4 × 1 shows 4,00 €, and the
        // total is 9,00 €, in the comma-decimal euro format.
        CheckoutSummaryActivity.start(host, listOf(section("s1", "Ball", 2, "2.50"), section("s2", "Net", 1, "4")), dto)
        val checkout = Robolectric.buildActivity(CheckoutSummaryActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val texts = { v: View -> listOf(R.id.tvEquipmentName, R.id.tvQuantity, R.id.tvPrice).map { v.findViewById<TextView>(it).text.toString() } }
        val rows = checkout.findViewById<RecyclerView>(R.id.rvSelectedCompartments)
        // Rows come from getChildAt, so their order follows the sections list.
        assertEquals(listOf("Ball", "2", "5,00 €"), texts(rows.getChildAt(0)))
        assertEquals(listOf("Net", "1", "4,00 €"), texts(rows.getChildAt(1)))
        assertEquals("Berlin, Mitte", checkout.findViewById<TextView>(R.id.tvBoxAddress).text)
        // The timeframe ends with the booking's start and end joined by " - ".
        assertTrue(checkout.findViewById<TextView>(R.id.tvBoxTimeframe).text.endsWith("10:00 - 11:00"))
        assertEquals("9,00 €", checkout.findViewById<TextView>(R.id.tvTotalPrice).text)
    }

    @Test
    fun anOfflineBoxSaysSoAndLocksTheScreen() {
        val activity = openBooking(Box(boxID = "b1", name = "Mitte", city = "Berlin", isBoxOnline = false))
        // An offline box raises the box_unavailable toast on opening and disables Book.
        assertEquals(activity.getString(R.string.box_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding.btnBook.isEnabled)
    }

    @Test
    fun clubBoxesAreForMembersOnly() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val users = FirebaseFirestore.getInstance().collection("users")
        // The user's clubId differs from the box's clubID, so the screen must show a dialog and
        // disable Book.
        users.document(uid).set(mapOf("clubId" to "XYZ-1"))
        val box = Box(boxID = "b1", name = "Mitte", city = "Berlin", clubID = "ABC-7")
        val stranger = openBooking(box)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertFalse(stranger.binding.btnBook.isEnabled)

        // Clearing the dialog record makes the null check below see only dialogs from the second
        // opening.
        ShadowDialog.reset()
        // With clubId ABC-2 the same box must open without a dialog, so this id is expected to
        // pass against clubID ABC-7.
        users.document(uid).set(mapOf("clubId" to "ABC-2"))
        val member = openBooking(box)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(member.binding.root.isEnabled)
    }

    @Test
    fun availabilityDrawsHalfHoursAsHalves() {
        // The booking is dated today at hour 12, so only its start and end times decide where it
        // is drawn.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 12) }.time
        FirebaseFirestore.getInstance().collection("bookings").document("k1")
            .set(mapOf("id" to "k1", "boxID" to "b1", "startTime" to "09:30", "endTime" to "10:30", "bookingDate" to today))
        val box = Box(boxID = "b1", name = "Mitte", city = "Berlin")
        val activity = Robolectric.buildActivity(BoxAvailabilityActivity::class.java,
            intentFor(BoxAvailabilityActivity::class.java, box)).setup().get()
        ShadowLooper.idleMainLooper()

        val timeLine = activity.findViewById<TimeLineView>(R.id.timeLine)
        // The timeline's children are filtered to EventView, so only drawn bookings count.
        val events = (0 until (timeLine as ViewGroup).childCount).map { timeLine.getChildAt(it) }.filterIsInstance<EventView>()
        assertEquals(1, events.size)
        // 09:30 becomes 9.5 and 10:30 becomes 10.5: the minutes count as a fraction of an hour.
        assertEquals(9.5f, events[0].event.startTime)
        assertEquals(10.5f, events[0].event.endTime)
    }
}
