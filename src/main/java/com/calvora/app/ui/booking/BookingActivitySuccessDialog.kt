/*
 * Shows a booking confirmation dialog, then closes the activity. The suspend entry point chooses
 * the thread and passes any exception to handleException with a type label. The private builder
 * fills the text from the activity's selectedDate and the given booking, blocks manual dismissal,
 * and leaves nested doAfter calls to dismiss and finish.
 */
package com.calvora.app.ui.booking

import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.calvora.app.R
import com.calvora.app.model.Booking
import com.calvora.app.utils.doAfter
import com.calvora.app.utils.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingActivity.showSuccessDialogOnUi(uiContext: Thread, booking: Booking) {
    try {
        // Show directly when already on the UI thread, otherwise switch to the main dispatcher
        if (Thread.currentThread() == uiContext) {
            showSuccessDialogBody(booking)
        } else {
            withContext(Dispatchers.Main) {
                showSuccessDialogBody(booking)
            }
        }
    } catch (badTokenException: WindowManager.BadTokenException) {
        handleException("WindowManager.BadTokenException", badTokenException)
    } catch (illegalArgumentException: IllegalArgumentException) {
        handleException("IllegalArgumentException", illegalArgumentException)
    } catch (nullPointerException: NullPointerException) {
        handleException("NullPointerException", nullPointerException)
    } catch (exception: Exception) {
        handleException("Exception", exception)
    }
}

private fun BookingActivity.showSuccessDialogBody(booking: Booking) {
    MaterialDialog(this).apply {
        customView(view = LayoutInflater.from(this@showSuccessDialogBody).inflate(R.layout.dialog_booking_successful, binding.root, false)).cornerRadius(
            16f
        )
        val textView: TextView = findViewById(R.id.tvBookingDetails)
        // With dayOfTheWeek "Mon", day 5, monthString "June", startTime "10:00" and endTime
        // "11:00", this gives "Mon 5 June" on one line and "10:00 - 11:00" on the next.
        textView.text = selectedDate.dayOfTheWeek + " " + selectedDate.day + " " + selectedDate.monthString + "\n" + booking.startTime + " - " + booking.endTime
        // Neither back press nor outside tap closes it, so the doAfter block below is the only
        // shown way out.
        cancelable(false)
        cancelOnTouchOutside(false)
        doAfter(2000L, block = {
            if (!isFinishing) {
                dismiss()
            }
            doAfter(500L, block = {
                finish()
            })
        })
        show()
    }
}
