/*
 * Lists the user's bookings split into scheduled and history, and a toggle switches between them
 * by setting the view model's isScheduled flag. Swiping a row records its index in position and
 * asks the view model to remove that booking. The bookingRemoved observer then either removes that
 * row or redraws it. A past booking can't be removed: its swipe is undone and a toast is shown.
 * Each time a non-empty list is shown, a new adapter and swipe handler are built for it.
 */
package com.calvora.app.ui.my_bookings

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.calvora.app.R
import com.calvora.app.databinding.FragmentMyBookingsBinding
import com.calvora.app.model.Booking
import com.calvora.app.ui.faq.FAQActivity
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import com.calvora.app.views.SwipeToDeleteCallback

import java.util.Date

class MyBookingsFragment : Fragment() {
    lateinit var myBookingsViewModel: MyBookingsViewModel
    private lateinit var binding: FragmentMyBookingsBinding
    lateinit var myBookingsAdapter: MyBookingsAdapter
    /**
     * Row index of the last swipe in this view, -1 before any. The bookingRemoved observer uses it
     * to remove or redraw that same row, so it is set before removeBooking is called.
     */
    var position = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myBookingsViewModel =
            ViewModelProvider(this)[MyBookingsViewModel::class.java]
        binding = FragmentMyBookingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The fetch starts before the observers are attached. Live data hands its latest value to
        // observers added afterwards, so a result that arrives early is still shown.
        myBookingsViewModel.fetchMyBookings()

        val bookings = myBookingsViewModel.bookingList
        bookings.observe(viewLifecycleOwner) {
            // Each booking is compared with the current time when the list arrives: one at or
            // after that time is scheduled, and one before it is history.
            val scheduledList = it.filter { booking ->
                (booking.bookingDate >= Date())
            }.toMutableList()
            val historyList = it.filter { booking ->
                (booking.bookingDate < Date())
            }.toMutableList()

            // Because this observer is added inside the list observer, it gets the current flag
            // straight away, which picks the list to show from the freshly split lists.
            myBookingsViewModel.isScheduled.observe(viewLifecycleOwner) { scheduled ->
                prepareBookingAdapter(if (scheduled) scheduledList else historyList)
            }
        }

        // A new view has no swipe yet, so the result of an earlier view's swipe, which the live data
        // hands to it again, is skipped.
        position = -1
        val removed = myBookingsViewModel.bookingRemoved
        removed.observe(viewLifecycleOwner) {
            if (position < 0) return@observe
            try {
                // True removes the swiped row. Any other result redraws the row so that it slides
                // back into place.
                if (it)
                    myBookingsAdapter.removeAt(position)
                else
                    myBookingsAdapter.notifyItemChanged(position)
            } catch (e: IndexOutOfBoundsException) {
                // nothing to do here
            }
        }

        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            // Respond to button selection
            if (!isChecked) return@addOnButtonCheckedListener
            // Unchecked events return above, so only the newly checked button sets the flag, once
            // per tap.
            when (group.checkedButtonId) {
                R.id.btnScheduled -> myBookingsViewModel.isScheduled.value = true
                R.id.btnHistory -> myBookingsViewModel.isScheduled.value = false
            }
        }

        binding.ivToolbarRight.setOnClickListenerSafe {
            FAQActivity.start(requireContext())
        }

        binding.btnExplore.setOnClickListenerSafe {
            // Leaves this screen by popping the back stack, returning to the screen that opened
            // it.
            findNavController().popBackStack()
        }

        return root
    }

    // Show the given bookings, or the empty state when there are none
    fun prepareBookingAdapter(
        bookingList: MutableList<Booking>
    ) {
        if (bookingList.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.btnExplore.visibility = View.VISIBLE
            binding.rvMyBookings.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.btnExplore.visibility = View.GONE
            binding.rvMyBookings.visibility = View.VISIBLE
            // The adapter wraps this filtered list itself, so removeAt also shrinks the list.
            myBookingsAdapter = MyBookingsAdapter(bookingList)
            binding.rvMyBookings.adapter = myBookingsAdapter
            enableSwipeToDelete()
        }
    }

    private fun enableSwipeToDelete() {
        var swipeToDeleteCallback: SwipeToDeleteCallback =
            object : SwipeToDeleteCallback(requireContext()) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    position = viewHolder.adapterPosition
                    val bookingList = myBookingsAdapter.items

                    if (bookingList != null) {
                        val booking = bookingList[position]
                        if (booking != null) {
                            // Rows dated before now are history and can't be removed.
                            // notifyItemChanged redraws the swiped row so that it returns to its
                            // place.
                            if (booking.bookingDate < Date()) {
                                Log.e("MyBookingVM:removeBook","Booking date: ${booking.bookingDate} is older than ${Date()}")
                                showToast(this@MyBookingsFragment, getString(R.string.error_delete_past_booking))
                                myBookingsAdapter.notifyItemChanged(position)
                                return
                            }
                            myBookingsViewModel.removeBooking(booking)
                            println(myBookingsAdapter.itemCount)
                        }
                    }
                }
            }
        // The helper handles swipe gestures on the bookings list and calls onSwiped when a row is
        // swiped away.
        val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchHelper.attachToRecyclerView(binding.rvMyBookings)
    }
}
