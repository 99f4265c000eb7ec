package com.calvora.app.ui.booking

import android.util.Log
import com.google.firebase.firestore.QuerySnapshot
import com.calvora.app.R
import com.calvora.app.model.Booking
import com.calvora.app.model.Ticket
import com.calvora.app.utils.showToast

/**
 *  BookingResponseHandler
 *
 *  handles the response of a ticket creation request for a booking
 *
 *  @param activity BookingActivity
 */
internal class BookingResponseHandler(private val activity: BookingActivity) :
    (retrofit2.Response<Void?>?) -> Unit {
    override fun invoke(response: retrofit2.Response<Void?>?) {
        // A null or non-2xx response means no ticket was created, so booking is blocked and
        // nothing is written.
        if (response == null || !response.isSuccessful) {
            activity.binding.btnBook.isEnabled = false
            showToast(
                activity,
                activity.getString(R.string.error_booking_process)
            )
            Log.e(
                "BookingActivity:book",
                "Error creating ticket."
            )
            return
        }

        // Fetch the latest bookings for the same box
        activity.db.collection("bookings")
            .whereEqualTo("boxID", activity.mBox.boxID) // Filter by the same box
            .get()
            .addOnSuccessListener { snapshot: QuerySnapshot ->
                Log.d("MyBookingFragment:fetch", snapshot.documents.toString())

                // Replacing the list lets isTimeBooked see bookings made since the screen loaded,
                // catching a slot taken meanwhile.
                activity.mBookingList =
                    snapshot.toObjects(Booking::class.java) // Update bookings list

                // Check if the booking time is still available
                val isBooked = activity.isTimeBooked(
                    activity.selectedDate, activity.hourOldValue,
                    (activity.hourOldValue + 1) % 24, activity.minuteOldValue
                )
                if (isBooked) {
                    activity.binding.btnBook.isEnabled = false
                    showToast(activity, activity.getString(R.string.booking_just_booked))
                    // The button stays disabled, the ticket just created is revoked, and no time
                    // token or booking is created.
                    activity.openBoxVM.revokeToken(activity.getTicketIdFromHeader(response.headers()))
                    return@addOnSuccessListener
                }

                // Proceed with time token creation
                activity.openBoxVM.createTimeToken(activity.mBox.boxID, activity.selectedTime)

                // Read the current BlueID mobile device
                val deviceId = activity.openBoxVM.blueIDMobileDevice.value?.deviceId
                if (deviceId != null) {
                    // The ticket id comes from the headers of the ticket-creation response.
                    val ticketId = activity.getTicketIdFromHeader(response.headers())

                    // Create the ticket, valid for one hour from the selected time
                    val ticket = Ticket(
                        ticketId,
                        activity.mBox.boxID,
                        deviceId,
                        activity.selectedTime,
                        activity.selectedTime + 3600000,
                        listOf("tokn"),
                        listOf("btlespp")
                    )

                    // Add the ticket to the booking
                    activity.mBooking.ticket = ticket
                    // The booking keeps the ticket id alongside the embedded ticket.
                    activity.mBooking.ticketId = ticket.tokenTicketId

                    // After setting the ticket, add the booking to Firestore
                    activity.db.collection("bookings")
                        .document(activity.mBooking.id)
                        .set(activity.mBooking)
                        .addOnSuccessListener {
                            // The success dialog is shown only after the Firestore write succeeds;
                            // a failed write is reported and its ticket revoked.
                            Log.d(
                                "BookingActivity:book",
                                "DocumentSnapshot added with ID: ${activity.mBooking.id}"
                            )

                            // Call showSuccessDialog when the booking is added
                            activity.showSuccessDialog(activity.mBooking)
                        }
                        .addOnFailureListener { e ->
                            Log.e("BookingActivity:book", "Error adding document", e)
                            showToast(activity, activity.getString(R.string.error_booking_process))
                            activity.openBoxVM.revokeToken(ticketId)
                        }
                } else {
                    // Without a device id no ticket can be built, so booking is blocked.
                    activity.binding.btnBook.isEnabled = false
                    showToast(
                        activity,
                        activity.getString(R.string.error_booking_process)
                    )
                    Log.e(
                        "BookingActivity:book",
                        "Error fetching updated booking list."
                    )
                }
            }
            .addOnFailureListener { e: Exception ->
                activity.binding.btnBook.isEnabled = false
                // If the refetch fails, overlap cannot be checked, so booking is blocked.
                showToast(
                    activity,
                    activity.getString(R.string.error_booking_process)
                )
                Log.e(
                    "BookingActivity:book",
                    "Error fetching updated booking list."
                )
            }
    }
}
