/*
 * Shows which days and hours a single box is booked over the next two weeks. The box arrives as
 * JSON in the "box" extra, and its boxID drives a Firestore query on the "bookings" collection.
 * When that query succeeds, bookings dated before today are dropped, a horizontal list of 14 days
 * starting today is built, and today's bookings are drawn on the timeline. Tapping a day
 * re-filters the kept bookings to that day and redraws the timeline. If the query or the setup
 * fails, an error toast is launched and the activity finishes.
 */
package com.calvora.app.ui.box_availability

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.roundtableapps.timelinedayviewlibrary.Event
import com.calvora.app.R
import com.calvora.app.databinding.ActivityBoxAvailabilityBinding
import com.calvora.app.model.Booking
import com.calvora.app.model.Box
import com.calvora.app.model.Date
import com.calvora.app.ui.booking.DateAdapter
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import com.calvora.app.views.timeLine.EventView
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BoxAvailabilityActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBoxAvailabilityBinding
    private lateinit var dateAdapter: DateAdapter
    /**
     * Holds only bookings dated today or later. It is first assigned in the query's success
     * callback, before attachDateItemRV creates the tap handler that reads it, so a tap never
     * finds it uninitialized.
     */
    private lateinit var mBookingList: List<Booking>
    /**
     * Decoded from the "box" extra; its boxID selects which bookings are fetched.
     */
    private lateinit var mBox: Box

    companion object {
        @JvmStatic
        fun start(context: Context, box: Box) {
            val starter = Intent(context, BoxAvailabilityActivity::class.java)
                .putExtra("box", Gson().toJson(box))
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBoxAvailabilityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The query completes asynchronously, so the date list and timeline stay empty until the
        // success callback fills them.
        getBookingsForBox()

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    /**
     * Sets the header to today, then fills the picker with 14 consecutive days. The calendar is
     * advanced only after each add, so the first entry is today: a Monday start runs through the
     * Sunday of the following week.
     */
    private fun attachDateItemRV() {
        val calendar: Calendar = Calendar.getInstance()
        var dayOfWeek: CharSequence = DateFormat.format("EEEE", calendar)
        val dayNumber: CharSequence = DateFormat.format("dd", calendar)
        val month: CharSequence = DateFormat.format("MMMM", calendar)

        binding.tvSelectedDay.text = "$dayOfWeek, $month $dayNumber"

        val dateList = ArrayList<Date>()
        for (i in 1..14) {
            val date = Date(java.util.Date(calendar.timeInMillis))
            dateList.add(date)
            calendar.add(Calendar.DATE, 1)
        }

        binding.rvDatePicker.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Runs when a day is tapped. It updates the header, marks that position as selected, and
        // redraws the timeline with only that day's bookings.
        dateAdapter = DateAdapter(dateList) { date, position ->
            binding.tvSelectedDay.text =
                "${date.dayOfTheWeek}, ${date.monthString} ${date.day}"
            dateAdapter.setSelectedDate(position)

            val list = mBookingList.filter {
                // Both sides are compared as yyyyMMdd strings, so the time of day is ignored.
                // Bookings at 08:00 and 18:00 on the same day match the same picker entry.
                val dateFormat = SimpleDateFormat("yyyyMMdd")
                dateFormat.format(it.bookingDate) == dateFormat.format(date.date)
            }

            this.setDayAvailability(list)

            Log.i("BoxAvailability:time", date.date.toString())
        }
        binding.rvDatePicker.adapter = dateAdapter
    }

    private fun getBookingsForBox() {
        try {
            val gson = Gson()
            val mStoredDocJSON = intent.getStringExtra("box")
            // With no "box" extra, Gson returns null for the null string, and the method returns
            // without querying, leaving the screen empty.
            mBox = gson.fromJson(
                mStoredDocJSON,
                Box::class.java
            ) ?: return

            Firebase.firestore.collection("bookings")
                .whereEqualTo("boxID", mBox.boxID)
                .get()
                .addOnCompleteListener { it ->
                    if (it.isSuccessful) {
                        Log.d("BoxAvailability:fetchBox", it.result.documents.toString())
                        mBookingList = it.result.toObjects(Booking::class.java)
                        // Past bookings are trimmed here, before the date list exists, so every
                        // later day filter works on the reduced list.
                        mBookingList = filterBookingDates(mBookingList)

                        // The picker is built first, with its header set to today, and today's
                        // bookings are then drawn as the initial timeline.
                        this.attachDateItemRV()
                        val todaysBookings = mBookingList.filter {
                            val dateFormat = SimpleDateFormat("yyyyMMdd")
                            dateFormat.format(it.bookingDate) == dateFormat.format(java.util.Date())
                        }
                        this.setDayAvailability(todaysBookings)
                    } else {
                        // Show the toast on the UI thread, switching to it when needed
                        try {
                            // The thread of ContextHandler's handler looper is captured so the
                            // coroutine can check whether it is already running on it.
                            val uiContext = ContextHandler.handler.looper.thread
                            CoroutineScope(Dispatchers.Main).launch {
                                try {
                                    if (Thread.currentThread() == uiContext) {
                                        showToast(this@BoxAvailabilityActivity, getString(R.string.error_box_availability_booking))
                                    } else {
                                        withContext(Dispatchers.Main) {
                                            showToast(this@BoxAvailabilityActivity, getString(R.string.error_box_availability_booking))
                                        }
                                    }
                                } catch (e: WindowManager.BadTokenException) {
                                    handleException("WindowManager.BadTokenException", e)
                                } catch (e: IllegalArgumentException) {
                                    handleException("IllegalArgumentException", e)
                                } catch (e: NullPointerException) {
                                    handleException("NullPointerException", e)
                                } catch (e: Exception) {
                                    handleException("Exception", e)
                                }
                            }
                        } catch (e: Exception) {
                            handleException("Exception", e)
                        }
                        // Runs right after the toast is launched, not after it is shown, so the
                        // screen closes in either case.
                        this.finish()
                    }
                }

        } catch (e: Exception) {
            // Reached by exceptions thrown while decoding the extra or building the query;
            // failures reported by the query itself go to the else branch in the callback.
            Log.e("BoxAvailability:fetchBox", e.toString())
            // Show the toast on the UI thread, switching to it when needed
            try {
                val uiContext = ContextHandler.handler.looper.thread
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        if (Thread.currentThread() == uiContext) {
                            showToast(this@BoxAvailabilityActivity, getString(R.string.error_booking_obtain))
                        } else {
                            withContext(Dispatchers.Main) {
                                showToast(this@BoxAvailabilityActivity, getString(R.string.error_booking_obtain))
                            }
                        }
                    } catch (e: WindowManager.BadTokenException) {
                        handleException("WindowManager.BadTokenException", e)
                    } catch (e: IllegalArgumentException) {
                        handleException("IllegalArgumentException", e)
                    } catch (e: NullPointerException) {
                        handleException("NullPointerException", e)
                    } catch (e: Exception) {
                        handleException("Exception", e)
                    }
                }
            } catch (e: Exception) {
                handleException("Exception", e)
            }
            this.finish()
        }
    }

    /**
     * Keeps bookings whose day is today or later. Comparing yyyyMMdd strings matches date order
     * because year, month and day are fixed-width, zero-padded digits. A day in an earlier month
     * therefore compares lower even if its day number is higher.
     */
    private fun filterBookingDates(bookingList: List<Booking>): List<Booking> {
        return bookingList.filter {
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val bookingDate = dateFormat.format(it.bookingDate)
            // Today is re-formatted for each booking inside the lambda.
            val todayDate = dateFormat.format(java.util.Date())

            bookingDate >= todayDate
        }
    }

    private fun setDayAvailability(bookingList: List<Booking>) {
        // Clearing first ensures that each call shows only the bookings passed in, not those of
        // the previously selected day.
        binding.timeLine.clearEvents()
        for (b in bookingList) {
            // Times are read as "HH:mm" and turned into hours, so "09:30" gives 9.5f. Text that is
            // not numeric throws NumberFormatException.
            val endTime = b.endTime.split(":").let { it[0].toFloat() + it[1].toFloat() / 60 }
            val startTime = b.startTime.split(":").let { it[0].toFloat() + it[1].toFloat() / 60 }
            // The isShared flag picks both the title text and the layout used for the event.
            val status = if (b.isShared) "Shared" else "Occupied"

            val event = Event()
            event.endTime = endTime
            event.startTime = startTime
            event.title = status
            binding.timeLine.addEvent(
                EventView(
                    this,
                    event,
                    0,
                    layoutResourceId = if (b.isShared) R.layout.item_event_shared else R.layout.item_event_occupied,
                    bindView = { myView ->
                        myView.findViewById<TextView>(R.id.tvTitle).text = event.title
                    },
                    onClickEvent = { _ -> }
                )
            )
        }
    }
}
