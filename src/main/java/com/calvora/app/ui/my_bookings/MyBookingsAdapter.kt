/*
 * Shows a mutable list of bookings as rows. The nested holder fills in each row's place, time
 * range, date and shared state, and highlights active bookings. removeAt drops an entry from the
 * list and then tells the view that the same index went away, which keeps the list and the view
 * aligned.
 */
package com.calvora.app.ui.my_bookings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvora.app.R
import com.calvora.app.databinding.ItemMyBookingBinding
import com.calvora.app.model.Booking
import com.calvora.app.model.Date

class MyBookingsAdapter(val items: MutableList<Booking>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds only the binding inflated most recently; each holder keeps its own binding.
     */
    private lateinit var itemMyBookingBinding: ItemMyBookingBinding

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        itemMyBookingBinding =
            ItemMyBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return MyBookingsViewHolder(itemMyBookingBinding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyBookingsViewHolder).bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * If the list cannot be modified, the exception is swallowed and the row stays. The view is
     * notified only after the remove succeeds.
     */
    fun removeAt(position: Int) {
        try {
            items.removeAt(position)
            notifyItemRemoved(position)
        } catch (e: UnsupportedOperationException) {
        }
    }

    class MyBookingsViewHolder(private val binding: ItemMyBookingBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(booking: Booking) {
            // Wraps the booking date in the app's Date model so the weekday, day, month name and
            // year can be written into the time line.
            val date = Date(booking.bookingDate)

            binding.tvMyBookingPlace.text = booking.boxName
            val bookingInfo = "${booking.startTime} - ${booking.endTime} ${date.dayOfTheWeek}, ${date.day} ${date.monthString} ${date.year}"
            binding.tvMyBookingTime.text = bookingInfo

            binding.tvMyBookingShared.text = if (booking.isShared) binding.root.context.getString(R.string.shared) else binding.root.context.getString(R.string.privatee)

            if (booking.isActive) {
                binding.clMyBooking.setBackgroundResource(R.drawable.bg_active_booking)
                binding.btnFinish.visibility = View.VISIBLE
            } else {
                // Resource 0 clears the background, so a recycled row that last showed an active
                // booking doesn't keep its highlight.
                binding.clMyBooking.setBackgroundResource(0)
                binding.btnFinish.visibility = View.GONE
            }
        }
    }
}
