/*
 * Lets the user pick a day and a one-hour slot at a box passed in as JSON, shows that box on a
 * map, and starts a booking for it. onCreate parses the box, seeds the hour and quarter-hour
 * pickers from the current time and starts a background club-membership check. onStart loads the
 * box's bookings from Firestore and builds a 14-day date strip. The picker listeners and the date
 * callback all write the shared fields hourOldValue, minuteOldValue, selectedDate and
 * selectedTime, then test the chosen slot against mBookingList for overlapping bookings and shared
 * bookings. UI work started from background coroutines is posted through
 * CoroutineScope(Dispatchers.Main) helpers, and every MapView lifecycle call is forwarded from the
 * matching activity callback.
 */
package com.calvora.app.ui.booking

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.calvora.app.R
import com.calvora.app.databinding.ActivityBookingBinding
import com.calvora.app.model.Booking
import com.calvora.app.model.Box
import com.calvora.app.model.Date
import com.calvora.app.model.User
import com.calvora.app.ui.box_availability.BoxAvailabilityActivity
import com.calvora.app.ui.box_details.BoxDetailsActivity
import com.calvora.app.ui.faq.FAQActivity
import com.calvora.app.ui.open_box.OpenBoxViewModel
import com.calvora.app.utils.Constants
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.fadeInAndVisible
import com.calvora.app.utils.fadeOutAndGone
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import okhttp3.Headers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DATE
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MINUTE
import java.util.Calendar.getInstance
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements the map callbacks itself, so onMapReady and onMarkerClick below receive the map setup
 * and the marker taps for the single box marker.
 */
class BookingActivity : AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {

    lateinit var binding: ActivityBookingBinding

    lateinit var openBoxVM: OpenBoxViewModel
    private lateinit var mMapView: MapView

    val db = Firebase.firestore

    /**
     * Start of the chosen slot in epoch milliseconds, rebuilt by parseTimeFromHourAndMinute
     * whenever the day, hour or minute changes.
     */
    var selectedTime: Long = System.currentTimeMillis()
    var selectedDate: Date =
        Date()

    /**
     * Captured once when the activity is created and never advanced, so the picker listeners
     * measure "now" against the creation moment, not the moment of scrolling.
     */
    private val calendar: Calendar = getInstance()
    /**
     * Last accepted hour (6..21) and quarter-hour index (0..3); -1 only until onCreate seeds them.
     */
    var hourOldValue: Int = -1
    var minuteOldValue: Int = -1
    /**
     * Set to false while the selected slot overlaps a shared booking, true otherwise.
     */
    var trainingOwned = true
    /**
     * Starts as true so the date strip responds before checkBoxClub finishes; checkBoxClub
     * overwrites it with the real result.
     */
    private var isUserMember = true

    /**
     * True when the selected day lies after the creation moment; this relaxes the "not earlier
     * than now" checks in the pickers.
     */
    private var dateBufferExists: Boolean = false
    /**
     * True when the selected hour is later than the creation hour; this lets any quarter be chosen
     * within that hour.
     */
    private var hourBufferExists: Boolean = false

    private lateinit var dateAdapter: DateAdapter

    lateinit var mBox: Box

    lateinit var mUser: User
    lateinit var mBooking: Booking
    lateinit var mBookingList: List<Booking>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        openBoxVM = ViewModelProvider(this).get(OpenBoxViewModel(this)::class.java)
        openBoxVM.prepareNetComponent(this)

        // Gson yields null for a missing extra, and in that case onCreate returns before any map
        // or picker setup.
        mBox = Gson().fromJson(intent.getStringExtra("box"), Box::class.java) ?: return

        // The membership lookup suspends on Firestore, so it runs outside the main thread;
        // disableView and showNonMemberDialog post their UI work back to Main themselves.
        GlobalScope.launch {
            if (!checkBoxClub()) {
                showNonMemberDialog()
                disableView(binding.root)
            }
        }

        // MapView needs the nested bundle it wrote in onSaveInstanceState, stored under
        // MAPVIEW_BUNDLE_KEY, to restore its own state.
        var mapViewBundle: Bundle? = null
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(Constants.MAPVIEW_BUNDLE_KEY)
        }
        mMapView = binding.mapLite
        mMapView.onCreate(mapViewBundle)
        mMapView.getMapAsync(this)

        // Each emitted device either triggers a sync, when it is already initialized, or starts
        // initialization.
        openBoxVM.blueIDMobileDevice.observe(this) { device ->

            if (device.isInitialized) {
                openBoxVM.synchronizeBlueID()
                Log.i(
                    "OpenBox:onViewCreated",
                    "mobile device is initialized. mobile info: ${device.deviceId}\nLocks found: ${device.securedObjects}"
                )
            } else {
                Log.i("OpenBox:onCreateView", "mobile device not initialized yet")
                // initBlueID sets the observed value again: stop observing first.
                openBoxVM.blueIDMobileDevice.removeObservers(this)
                openBoxVM.initBlueID(this)
            }
        }

        // Clamps the starting hour into the picker range 6..21; outside it the picker starts at 6
        // and hourBufferExists is set, because 6 is then not the current hour.
        calendar.also {
            hourOldValue = if (it.get(HOUR_OF_DAY) in 6..21) it.get(HOUR_OF_DAY) else {
                hourBufferExists = true; 6
            }
        }
        // Inside the range, the minute rounds down to its quarter index: at 14:37 the pickers
        // start at hour 14, index 2, which is 14:30. Outside the range they start at 0.
        calendar.also {
            minuteOldValue = if (it.get(HOUR_OF_DAY) in 6..21) {
                roundCurrentMin(it.get(MINUTE))
            } else {
                0
            }
        }
        // After 21:59 no slot is left today, so the default day is 24 hours ahead: at 22:40 the
        // pickers show 06:00 on the next day.
        selectedDate = if (calendar.get(HOUR_OF_DAY) > 21)
            Date(java.util.Date(System.currentTimeMillis() + (24 * 60 * 60 * 1000))) else Date()
        prepareHourAndMinutePicker()
        // selectedTime has to be computed after selectedDate, because parseTimeFromHourAndMinute
        // reads selectedDate.
        selectedTime = parseTimeFromHourAndMinute(hourOldValue, minuteOldValue)

        // An offline box is still shown, but the whole view tree is disabled.
        if (!mBox.isBoxOnline) {
            showToast(this, getString(R.string.box_unavailable))
            disableView(binding.root)
        }
    }

    override fun onStart() {
        super.onStart()
        mMapView.onStart()
        // Bookings are fetched again on every start, so slots booked while the activity was
        // stopped are picked up on return.
        fetchBookingForBox(mBox.boxID)
        // Shows the seeded slot, for example "14:30 - 15:30", before the user touches a picker.
        setSelectedTimeText(hourOldValue, minuteOldValue)
        attachDateItemRV()

        binding.apply {
            tvBoxName.text = "${mBox.city}, ${mBox.name}"

            ivToolbarLeft.setOnClickListenerSafe {
                this@BookingActivity.finish()
            }

            ivToolbarRight.setOnClickListenerSafe {
                FAQActivity.start(this@BookingActivity)
            }

            ivShareBoxInfo.setOnClickListenerSafe {
                showInfoDialog()
            }

            ivBoxDetails.setOnClickListenerSafe {
                BoxDetailsActivity.start(this@BookingActivity, mBox)
            }

            btnBook.setOnClickListenerSafe {
                // book runs in GlobalScope, which is not tied to this activity's lifecycle.
                GlobalScope.launch { book() }
            }

            tvCheckAvailability.setOnClickListenerSafe { BoxAvailabilityActivity.start(this@BookingActivity, mBox) }
        }
    }

    /**
     * Resolves to false immediately when there is no signed-in user; otherwise it reads
     * users/{uid}, and the listeners passed the continuation decide the result.
     */
    private suspend fun fetchUser(): Boolean = suspendCoroutine { cont ->
        val currentUser = Firebase.auth.currentUser

        currentUser?.uid?.let {
            db.collection("users").document(it)
                .get()
                .addOnSuccessListener(FetchUserSnapshotListener(cont, this))
                .addOnFailureListener(FetchUserFailureListener(cont))
        } ?: cont.resume(false)
    }

    /**
     * A box with a null or blank clubID is open to everyone. Otherwise the user counts as a member
     * only when the first three characters of both club ids match: "ABC12" against "ABC99" gives
     * true, and an id shorter than three characters gives false.
     */
    private suspend fun checkBoxClub(): Boolean {
        val boxClubId = mBox.clubID ?: return true
        if (boxClubId.isBlank()) return true

        val isMemberCheckResult = fetchUser()

        // A failed or missing user lookup counts as not a member.
        if (!isMemberCheckResult) {
            isUserMember = false
        } else {
            // Reads mUser, so it assumes mUser is set by the time fetchUser resolves to true.
            isUserMember = if (mUser.clubId.length >= 3 && boxClubId.length >= 3) {
                mUser.clubId.substring(0, 3) == boxClubId.substring(0, 3)
            } else {
                false
            }
        }

        return isUserMember
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The nested bundle is reused if it already exists or created and attached first, so that
        // MapView writes into the bundle that onCreate reads back.
        var mapViewBundle = outState.getBundle(Constants.MAPVIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(Constants.MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }

        mMapView.onSaveInstanceState(mapViewBundle)
    }

    /**
     * Builds 14 consecutive days starting today, or tomorrow after 21:59, and writes the first
     * day's label directly into tvSelectedDate.
     */
    private fun attachDateItemRV() {
        val currentCalendar = getInstance()
        if (currentCalendar.get(HOUR_OF_DAY) > 21) {
            dateBufferExists = true
            currentCalendar.add(DATE, 1)
        }

        val dayOfTheWeek = DateFormat.format("EEEE", currentCalendar) as String//Thursday
        val dayOfTheMonth = DateFormat.format("dd", currentCalendar) as String //20
        val monthString =
            DateFormat.format("MMMM", currentCalendar) as String //June
        binding.apply {
            tvSelectedDate.text = "$dayOfTheWeek, $monthString $dayOfTheMonth"
        }

        val rv = binding.rvDatePicker
        val dayList = arrayListOf<Date>()

        // Each iteration snapshots the calendar and then advances it by one day, so the first item
        // keeps the current time of day and each later item is one day further on.
        for (i in 1..14) {
            val newDate = java.util.Date(currentCalendar.timeInMillis)
            val dateItem =
                Date(newDate)
            dayList.add(dateItem)
            currentCalendar.add(DATE, 1)
        }

        rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Taps are ignored for non-members. For members, the picked day becomes selectedDate and
        // the slot time is rebuilt from the current picker values.
        dateAdapter = DateAdapter(dayList) { item, position ->
            if (isUserMember) {
                // Compares the item's instant with the creation-time calendar; a later instant
                // frees the pickers from the "not before now" checks.
                dateBufferExists = item.date > java.util.Date(calendar.timeInMillis)
                selectedDate = item
                selectedTime = parseTimeFromHourAndMinute(hourOldValue, minuteOldValue)
                binding.tvSelectedDate.text =
                    "${item.dayOfTheWeek}, ${item.monthString} ${item.day}"

                dateAdapter.setSelectedDate(position)
                Log.i("BookingActivity:time", item.date.toString())
            }
        }
        binding.rvDatePicker.adapter = dateAdapter
    }

    /**
     * The hour picker spans 6..21, and the minute picker spans indices 0..3 labelled 00, 15, 30
     * and 45, so a minute index times 15 gives the minutes.
     */
    private fun prepareHourAndMinutePicker() {
        val minutes = arrayOf("00", "15", "30", "45")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.npHour.setSelectionDividerHeight(0)
            binding.npMinute.setSelectionDividerHeight(0)
        }

        binding.npHour.apply {
            minValue = 6
            maxValue = 21
            value = hourOldValue
            this.wrapSelectorWheel = true
        }

        binding.npMinute.apply {
            minValue = 0
            maxValue = 3
            displayedValues = minutes
            // The minute seed is kept only for hours strictly between 6 and 21; at 6 or 21 both
            // the picker and minuteOldValue reset to 0.
            value = if (hourOldValue < 21 && hourOldValue > 6) minuteOldValue else
                0.also { minuteOldValue = 0 }
        }

        // Work runs 250 ms after scrolling stops, so the picker has settled on its final value
        // before it is read.
        binding.npHour.setOnScrollListener { v, scrollState ->
            when (scrollState) {
                NumberPicker.OnScrollListener.SCROLL_STATE_IDLE -> {
                    v.postDelayed({

                        // Compared with the creation-time hour, so a later hour lets the minute
                        // listener accept any quarter.
                        hourBufferExists = v.value > calendar.get(Calendar.HOUR_OF_DAY)
                        // The one-hour window is [hour, hour+1) at the current quarter; for
                        // example, hour 9 with index 2 is checked as 09:30 to 10:30.
                        val isHourBooked = isTimeBooked(
                            selectedDate,
                            v.value, (v.value + 1) % 24, minuteOldValue
                        )

                        // A booked hour is still stored as hourOldValue, but selectedTime is left
                        // unchanged and booking is disabled.
                        if (isHourBooked) {
                            hourOldValue = v.value
                            binding.apply {
                                tvSelectedHour.text =
                                    getString(R.string.selected_time_is_booked)
                                btnBook.isEnabled = false
                            }
                        } else {
                            // 21 is the last start hour, and a slot starting there may only start
                            // on the hour; the picker jumps back to the previous hour and the
                            // minute resets to 0.
                            if (v.value == 21 && minuteOldValue > 0) {
                                v.value = hourOldValue
                                minuteOldValue = 0
                                binding.npMinute.value = minuteOldValue
                            } else {
                                // On a later day any hour is accepted. Today, an hour earlier than
                                // the live current hour snaps back; the current hour also pulls
                                // the minute up to the current quarter.
                                if (dateBufferExists) hourOldValue = v.value
                                else {
                                    if (v.value < getInstance().get(HOUR_OF_DAY))
                                        v.value = hourOldValue
                                    else {
                                        if (!hourBufferExists) {
                                            minuteOldValue =
                                                roundCurrentMin(calendar.get(MINUTE))
                                            binding.npMinute.value = minuteOldValue
                                        }
                                        hourOldValue = v.value
                                    }
                                }
                                selectedTime =
                                    parseTimeFromHourAndMinute(hourOldValue, minuteOldValue)
                                setSelectedTimeText(hourOldValue, minuteOldValue)
                                binding.btnBook.isEnabled = true
                            }
                        }
                        // This check runs whatever the booked result was. When the slot overlaps a
                        // shared booking, the book button is enabled and the share switch is
                        // forced on and locked.
                        if (isTimeSlotShared(
                                selectedDate,
                                hourOldValue,
                                hourOldValue + 1,
                                minuteOldValue
                            )
                        ) {
                            trainingOwned = false
                            binding.btnBook.isEnabled = true
                            binding.tvIsShared.visibility = View.VISIBLE
                            binding.tvShareBoxDesc.text = getString(R.string.box_shared)
                            binding.swShareBox.apply {
                                isChecked = true
                                isEnabled = false
                            }
                        } else {
                            trainingOwned = true
                            binding.tvIsShared.visibility = View.GONE
                            binding.tvShareBoxDesc.text = getString(R.string.share_box_desc)
                            binding.swShareBox.apply {
                                isChecked = false
                                isEnabled = true
                            }
                        }
                    }, 250)
                }
                // During a touch scroll nothing happens; all checks wait for the idle state.
                NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> Unit
            }
        }

        binding.npMinute.setOnScrollListener { v, scrollState ->
            when (scrollState) {
                NumberPicker.OnScrollListener.SCROLL_STATE_IDLE -> {
                    v.postDelayed({
                        // Uses the accepted hour with the newly scrolled quarter, so hour 10 with
                        // index 3 checks the window 10:45 to 11:45.
                        val isMinuteBooked = isTimeBooked(
                            selectedDate,
                            hourOldValue, (hourOldValue + 1) % 24, v.value
                        )
                        if (isMinuteBooked) {
                            binding.tvSelectedHour.text =
                                getString(R.string.selected_time_is_booked)
                            binding.btnBook.isEnabled = false
                            minuteOldValue = v.value
                        } else {
                            // At hour 21 only index 0 (21:00) is allowed, so any other quarter
                            // snaps back to 0.
                            if (hourOldValue == 21 && v.value > 0) {
                                minuteOldValue = 0
                                v.value = 0
                            } else {
                                // Before the current quarter is rejected only when both the day
                                // and the hour are the current ones: at 14:37, index 1 (14:15)
                                // reverts to the previous value.
                                if (dateBufferExists) minuteOldValue = v.value
                                else {
                                    if (hourBufferExists) minuteOldValue = v.value
                                    else {
                                        if (v.value < roundCurrentMin(calendar.get(MINUTE)))
                                            v.value = minuteOldValue
                                        else {
                                            minuteOldValue = v.value
                                        }
                                    }
                                }
                            }
                            selectedTime =
                                parseTimeFromHourAndMinute(hourOldValue, minuteOldValue)
                            setSelectedTimeText(hourOldValue, minuteOldValue)
                            binding.btnBook.isEnabled = true
                        }
                        if (isTimeSlotShared(
                                selectedDate,
                                hourOldValue,
                                hourOldValue + 1,
                                minuteOldValue
                            )
                        ) {
                            trainingOwned = false
                            binding.btnBook.isEnabled = true
                            binding.tvIsShared.visibility = View.VISIBLE
                            binding.tvShareBoxDesc.text = getString(R.string.box_shared)
                            binding.swShareBox.apply {
                                isChecked = true
                                isEnabled = false
                            }
                        } else {
                            trainingOwned = true
                            binding.tvIsShared.visibility = View.GONE
                            binding.tvShareBoxDesc.text = getString(R.string.share_box_desc)
                            binding.swShareBox.apply {
                                isChecked = false
                                isEnabled = true
                            }
                        }
                    }, 250)
                }
                NumberPicker.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> Unit
            }
        }
    }

    /**
     * Same overlap test as isTimeBooked but limited to bookings marked isShared; endHour is not
     * wrapped here, so hour 21 compares against "22:xx".
     */
    private fun isTimeSlotShared(
        selectedDate: Date,
        startHour: Int,
        endHour: Int,
        minuteOldValue: Int
    ): Boolean {
        // Day equality compares the strings produced by parseDate, which ignores time of day.
        val result = mBookingList.filter { booking ->
            parseDate(Date(booking.bookingDate)) == parseDate(selectedDate) &&
                    booking.isShared &&
                    booking.startTime < parseHour(endHour, minuteOldValue) &&
                    booking.endTime > parseHour(startHour, minuteOldValue)
        }
        return result.isNotEmpty()
    }

    /**
     * Uses the half-open overlap test start < windowEnd && end > windowStart, which works on
     * zero-padded "HH:mm" strings. A booking from 10:00 to 11:00 does not block 11:00 to 12:00,
     * because "11:00" > "11:00" is false.
     */
    fun isTimeBooked(
        selectedDate: Date,
        startHour: Int,
        endHour: Int,
        minuteOldValue: Int
    ): Boolean {
        return mBookingList.any { booking ->
            parseDate(Date(booking.bookingDate)) == parseDate(selectedDate) &&
                    booking.startTime < parseHour(endHour, minuteOldValue) &&
                    booking.endTime > parseHour(startHour, minuteOldValue)
        }
    }

    /**
     * Loads every booking whose userID equals the current uid and hands them, with the candidate
     * booking, to TimeFrameBookingsHandler. The call suspends until one of the two handlers
     * resumes the continuation.
     */
    suspend fun isTimeFrameBookedForUser(bookingToBeMade: Booking): Boolean =
        suspendCoroutine { cont ->
            val ticketsFetch = db.collection("bookings")
            val currentUser = Firebase.auth.currentUser
            ticketsFetch.whereEqualTo("userID", currentUser?.uid).get()
                .addOnSuccessListener(
                    TimeFrameBookingsHandler(
                        cont,
                        bookingToBeMade
                    )
                )
                .addOnFailureListener(
                    TimeFrameFetchFailureHandler(
                        cont
                    )
                )

        }

    /**
     * mBookingList is lateinit and is read by isTimeBooked and isTimeSlotShared, so those must not
     * run before the successful branch below assigns it.
     */
    private fun fetchBookingForBox(boxId: String) {
        try {
            db.collection("bookings").whereEqualTo("boxID", boxId).get()
                .addOnCompleteListener { boxFetchTask ->
                    if (boxFetchTask.isSuccessful) {
                        Log.d(
                            "MyBookingFrag:fetchBox",
                            boxFetchTask.result.documents.toString()
                        )
                        mBookingList = boxFetchTask.result.toObjects(Booking::class.java)
                        // The time selector is revealed only once the bookings are in memory.
                        binding.loading.fadeOutAndGone()
                        binding.clTimeSelector.fadeInAndVisible()
                    } else {
                        try {
                            // On failure the error UI is posted to Main, and finish() is called
                            // without waiting for that launched runner.
                            val myThread = ContextHandler.handler.looper.thread
                            CoroutineScope(Dispatchers.Main).launch {
                                FetchBookingForBoxLambdaRunner(myThread, this@BookingActivity).run()
                            }
                        } catch (e: Exception) {
                            handleException("Exception", e)
                        }
                        this.finish()
                    }
                }
        } catch (e: Exception) {
            Log.e("MyBookingFrag:fetchBox", e.toString())
            try {
                val myThread = ContextHandler.handler.looper.thread
                CoroutineScope(Dispatchers.Main).launch { FetchBookingForBoxRunner(myThread, this@BookingActivity).run() }
            } catch (e: Exception) {
                handleException("Exception", e)
            }
            this.finish()
        }
    }

    /**
     * Returns everything after "tickets/" in the location header, so a value ending in tickets/42
     * yields "42". Without that marker substringAfter returns the whole value, and a missing
     * header returns "error".
     */
    fun getTicketIdFromHeader(header: Headers): String {
        val ticketEndpoint = "tickets/"
        header["location"]?.let {
            return it.substringAfter(ticketEndpoint)
        }
        return "error"
    }

    private fun setSelectedTimeText(hourOldValue: Int, minuteOldValue: Int) {
        binding.tvSelectedHour.text =
            "${parseHour(hourOldValue, minuteOldValue)} - ${
                parseHour(
                    hourOldValue + 1,
                    minuteOldValue
                )
            }"
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseHourAndMinuteFromLong(time: String): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time.toLong()
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(calendar.time)
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseTimeFromHourAndMinute(hourOldValue: Int, minuteOldValue: Int): Long {
        val stringBuilder = StringBuilder()
        stringBuilder
            .append(selectedDate.parsedDateYMD)
            .append(" ")
        stringBuilder
            .append(hourOldValue)
            .append(":")
            .append(minuteOldValue * 15)

        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        val date = sdf.parse(stringBuilder.toString())
        return date.time
    }

    fun parseDateFromLong(dateTime: Long): java.util.Date {
        return java.util.Date(dateTime)
    }

    /**
     * Zero-pads the hour, and a minute of 0 becomes "00": (9, 0) gives "09:00" and (14, 2) gives
     * "14:30". This fixed width is what keeps the string comparisons in the overlap tests valid.
     */
    fun parseHour(hourOld: Int, minuteOldValue: Int): String {
        val minute = (minuteOldValue * 15).toString()
        val newMinute = if (minute == "0") "00" else minute
        val hour = if (hourOld < 10) "0$hourOld" else hourOld.toString()
        return "$hour:$newMinute"
    }

    @SuppressLint("SimpleDateFormat")
    private fun parseDate(date: Date): String {
        val format = SimpleDateFormat("yyyy/MM/dd")
        return format.parse(date.parsedDateYMD).toString()
    }

    /**
     * Vibrates first; then the dialog is posted to Main so that it can be called from a background
     * coroutine.
     */
    fun showSuccessDialog(mBooking: Booking) {
        vibrateDevice()
        try {
            val myThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                showSuccessDialogOnUi(
                    myThread,
                    mBooking
                )
            }
        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    private fun vibrateDevice() {
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26; older devices use the plain duration overload
        // with the same 250 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                VibrationEffect.createOneShot(
                    250,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            vibrator.vibrate(250)
        }
    }

    /**
     * Targets the Maps app package with a geo: URI; if no activity resolves it, the same
     * coordinates are opened as a web query instead.
     */
    private fun openInGoogleMaps(latitude: Double, longitude: Double) {
        val uri = "geo:$latitude,$longitude"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.setPackage("com.google.android.apps.maps")
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            val intentWeb = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps?q=$latitude,$longitude")
            )
            startActivity(intentWeb)
        }
    }

    /**
     * Configuration happens in a second getMapAsync callback; equal minimum and maximum zoom
     * preferences lock the camera at level 15 around the box.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mMapView.getMapAsync {
            it.setOnMarkerClickListener(this)
            it.setMinZoomPreference(15f)
            it.setMaxZoomPreference(15f)
            val location = LatLng(mBox.latitude, mBox.longitude)
            it.moveCamera(
                CameraUpdateFactory.newLatLngZoom(location, 15f)
            )
            val drawable = ContextCompat.getDrawable(this, R.drawable.ic_marker_hd)
            val bitmap = (drawable as BitmapDrawable).bitmap
            val resizedBitmap =
                Bitmap.createScaledBitmap(bitmap, 56, 71, false)
            val boxMarker = it.addMarker(
                MarkerOptions().position(location).title(mBox.name).anchor(1f, 2.5f)
                    .icon(
                        BitmapDescriptorFactory.fromBitmap(resizedBitmap)
                    )
            )
            // The box id is stored on the marker, though onMarkerClick uses only the position.
            boxMarker?.tag = mBox.boxID
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        openInGoogleMaps(
            marker.position.latitude,
            marker.position.longitude
        )
        // Returning true consumes the tap, so the map does not run its default info-window and
        // camera behaviour.
        return true
    }

    override fun onResume() {
        mMapView.onResume()
        super.onResume()
    }

    override fun onStop() {
        mMapView.onStop()
        super.onStop()
    }

    override fun onPause() {
        mMapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        mMapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        mMapView.onLowMemory()
        super.onLowMemory()
    }

    /**
     * Posts the disabling work to Main so it can be called from the GlobalScope membership check.
     */
    fun disableView(rootView: View) {
        try {
            val myThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                DisableViewRunner(
                    myThread,
                    rootView,
                    this@BookingActivity
                ).run()
            }
        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    private fun showInfoDialog() {
        try {
            val myThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                showInfoDialogOnUi(
                    myThread
                )
            }

        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    private fun showNonMemberDialog() {
        try {
            val myThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                showNonMemberDialogOnUi(
                    myThread
                )
            }

        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    // Maps a minute of the hour to its quarter-hour index (0..3) for the minute picker.
    private fun roundCurrentMin(minute: Int): Int {
        return when {
            minute < 15 -> 0
            minute < 30 -> 1
            minute < 45 -> 2
            else -> 3
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, box: Box) {
            // The box is serialized to JSON under "box", the key onCreate parses it back from.
            Intent(
                context,
                BookingActivity::class.java
            ).apply { putExtra("box", Gson().toJson(box)) }.also {
                context.startActivity(it)
            }
        }
    }
}
