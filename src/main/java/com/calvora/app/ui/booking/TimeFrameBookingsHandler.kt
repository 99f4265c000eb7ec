/*
 * Checks fetched bookings against a proposed booking and resumes the waiting coroutine with true
 * when any of them clashes with it.
 */
package com.calvora.app.ui.booking

import android.util.Log
import com.google.firebase.firestore.QuerySnapshot
import com.calvora.app.model.Booking
import com.calvora.app.model.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 *  Time Frame Bookings Handler
 */
internal class TimeFrameBookingsHandler(
    private val continuation: Continuation<Boolean>,
    private val bookingToBeMade: Booking
) : (QuerySnapshot) -> Unit {
    override fun invoke(snapshot: QuerySnapshot) {
        Log.d("BookingActivity:fetchUB", snapshot.documents.toString())

        val mBookingList: List<Booking> = snapshot.toObjects(Booking::class.java)

        // A clash needs the same parsed date and overlapping times, so touching slots pass:
        // existing 10–11 and new 11–12 give 10 < 12 but not 11 > 11.
        val isTimeBooked = mBookingList.any { booking ->
            val parsedBookingDate = Date(booking.bookingDate).parsedDateDMY
            val parsedBookingToBeMadeDate = Date(bookingToBeMade.bookingDate).parsedDateDMY

            parsedBookingDate == parsedBookingToBeMadeDate &&
                    booking.startTime < bookingToBeMade.endTime &&
                    booking.endTime > bookingToBeMade.startTime
        }

        // An empty snapshot resumes with false, and invoking this handler a second time would
        // resume the continuation twice, which throws.
        continuation.resume(isTimeBooked)
    }
}
