/*
 * Builds a one-hour booking for the selected box and start time, stores it in mBooking, then picks
 * one outcome. If the time-frame check reports a clash, an info dialog is shown. A box with
 * sections passes the booking to the compartment screen. Otherwise the booking is written to the
 * bookings collection or, when trainingOwned is set, a token for the same hour is requested
 * instead.
 */
package com.calvora.app.ui.booking

import com.calvora.app.model.BookingCompartmentDto
import com.calvora.app.ui.compartment.CompartmentActivity
import android.util.Log
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.calvora.app.model.Booking
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.handleException
import com.calvora.app.utils.showToast
import com.calvora.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun BookingActivity.book() {
    val uid = Firebase.auth.currentUser?.uid ?: "Error"
    val boxID = mBox.boxID
    val boxName = "${mBox.city}, ${mBox.name}"
    val hourAndMinuteFrom = parseHour(hourOldValue, minuteOldValue)
    // The end time is the start hour plus one with the same minute, so a 14:30 start gives 15:30.
    val hourAndMinuteTo = parseHour(hourOldValue + 1, minuteOldValue)
    val date = parseDateFromLong(selectedTime)
    val isGuest = binding.swShareBox.isChecked
    val avatars = emptyList<String>()

    mBooking = Booking(
        // uid boxID boxName hourAndMinuteFrom hourAndMinuteTo date isGuest avatars
        userID = uid, boxID = boxID, boxName = boxName, startTime =
        hourAndMinuteFrom, endTime = hourAndMinuteTo, bookingDate = date, isShared =
        isGuest, otherUsers = avatars)

    val isBooked = isTimeFrameBookedForUser(mBooking)

    if (isBooked) {
        try {
            // The looper thread is read here and handed on so the dialog code can compare it with
            // the thread it runs on; if reading it or launching fails, the error is logged and no
            // dialog appears.
            val uiContext = ContextHandler.handler.looper.thread

            val onMainDispatcher = CoroutineScope(Dispatchers.Main)
            onMainDispatcher.launch {
                showInfoDialogOnUi(uiContext)
            }

        } catch (e: java.lang.Exception) {
            handleException("Exception", e)
        }
    } else if (mBox.sections.isNotEmpty()) {
        // A box with compartments books them on the next screen, which saves the booking.
        CompartmentActivity.start(this, mBox, BookingCompartmentDto(mBooking, trainingOwned, selectedTime,
            selectedTime + 3600000, selectedDate, hourOldValue, minuteOldValue, openBoxVM.blueIDMobileDevice.value?.deviceId))
    } else {
        // When trainingOwned is true, no document is written here; createToken covers selectedTime
        // to selectedTime + 3600000 ms, one hour later, and BookingResponseHandler receives the
        // result.
        if (!trainingOwned) {
            val documentID = mBooking.id
            // The booking's own id is the document key, so set() writes to that exact document. A
            // failure is logged and reported.
            db.collection("bookings").document(documentID)
                    .set(mBooking)
                    .addOnSuccessListener {
                        BookingAddedHandler(this)(it)
                    }
                    .addOnFailureListener { e ->
                        Log.w("BookingActivity:book", "Error adding document", e)
                        showToast(this, getString(R.string.error_booking_process))
                    }
        } else {
            openBoxVM.createToken(mBox.boxID, selectedTime, selectedTime + 3600000, "tokn", "btlespp", BookingResponseHandler(this))
        }
    }
}
