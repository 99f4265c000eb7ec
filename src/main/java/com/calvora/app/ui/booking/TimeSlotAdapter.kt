/*
 * Shows time slots in a RecyclerView and lets one be picked, following the same pattern as
 * DateAdapter except that nothing starts selected. Selection lives in each Timeslot's isSelected
 * flag, changed in place in the caller's list. A tap marks its slot and passes it, with its
 * position, to onItemClicked. setSelectedTimeslot clears the rest and redraws every row.
 */
package com.calvora.app.ui.booking

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.databinding.ItemTimeslotBinding
import com.calvora.app.model.Timeslot
import com.calvora.app.utils.bold
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.unBold

class TimeSlotAdapter(dataList: List<Timeslot>, private val onItemClicked: (Timeslot, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var itemTimeslotBinding: ItemTimeslotBinding
    private var mDataList = dataList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        itemTimeslotBinding = ItemTimeslotBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimeSlotItemViewHolder(itemTimeslotBinding)
    }

    override fun getItemCount() = mDataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TimeSlotItemViewHolder).bind(mDataList[position])
        // Sets only the tapped slot's flag, using the position from bind time; clearing the others
        // and refreshing the rows happen in setSelectedTimeslot.
        holder.itemView.setOnClickListenerSafe {
            mDataList[position].isSelected = true
            onItemClicked(mDataList[position], position)
        }
    }

    fun setSelectedTimeslot(position: Int) {
        for (i in mDataList) {
            i.isSelected = false
        }
        // A position outside the list throws IndexOutOfBoundsException before notifyDataSetChanged
        // runs.
        mDataList[position].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * No notify call is made, so visible rows show the old selection until they are rebound.
     */
    fun deselectAll() {
        for (i in mDataList) {
            i.isSelected = false
        }
    }

    class TimeSlotItemViewHolder(private val binding: ItemTimeslotBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Read from the freshly inflated layout before bind ever recolors the text, so it holds
         * the original unselected colors to restore later.
         */
        private val unselectedTextColors = binding.tvTimeslot.textColors

        fun bind(timeSlot: Timeslot) {
            // The background, weight and text color are reset first so a recycled view does not
            // keep a previous row's selected look. Unlike DateAdapter, no slot starts selected, so
            // an empty list is allowed.
            binding.cvSelectedTimeslotBg.setCardBackgroundColor(Color.TRANSPARENT)
            binding.tvTimeslot.unBold()
            binding.tvTimeslot.setTextColor(unselectedTextColors)
            if (timeSlot.isSelected) {
                binding.tvTimeslot.setTextColor(ContextCompat.getColor(itemView.context, R.color.md_light_blue_900))
                binding.tvTimeslot.bold()
                binding.cvSelectedTimeslotBg.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.md_blue_25))
            }
            binding.tvTimeslot.text = timeSlot.time
        }
    }
}
