/*
 * Logs the ID of the activity's current booking, then shows the success dialog for that booking,
 * ignoring its Void? argument.
 */
package com.calvora.app.ui.booking

import android.util.Log

internal class BookingAddedHandler(private val activity: BookingActivity) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        Log.d(
            "BookingActivity:book",
            "DocumentSnapshot added with ID: ${activity.mBooking.id}"
        )

        // Call showSuccessDialog when the booking is added
        activity.showSuccessDialog(activity.mBooking)
    }
}
