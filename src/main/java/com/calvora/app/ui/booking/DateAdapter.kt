/*
 * Shows a list of dates as selectable rows in a RecyclerView, with the first date marked selected
 * as soon as the adapter is built. The adapter keeps the caller's list and changes each Date's
 * isSelected flag in place. bind reads that flag to choose the weight, colors and card background.
 * A tap marks the tapped date and reports it, with its position, through onItemClicked.
 * setSelectedDate clears every other flag and redraws all rows.
 */
package com.calvora.app.ui.booking

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.databinding.ItemDateBinding
import com.calvora.app.model.Date
import com.calvora.app.utils.bold
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.unBold

class DateAdapter(dataList: List<Date>, private val onItemClicked: (Date, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned on every onCreateViewHolder, so it refers only to the most recently inflated row.
     */
    private lateinit var itemDateBinding: ItemDateBinding
    private var mDataList = dataList

    init {
        // first() throws NoSuchElementException on an empty list, so at least one date is
        // required.
        val defaultDate = dataList.first()
        defaultDate.isSelected = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        itemDateBinding = ItemDateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DateItemViewHolder(itemDateBinding)
    }

    override fun getItemCount() = mDataList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DateItemViewHolder).bind(mDataList[position])
        // The position is captured at bind time. The tap sets only this date's flag and neither
        // clears the others nor redraws; setSelectedDate does both.
        holder.itemView.setOnClickListenerSafe {
            mDataList[position].isSelected = true
            onItemClicked(mDataList[position], position)
        }
    }

    fun setSelectedDate(position: Int) {
        for (i in mDataList) {
            i.isSelected = false
        }
        mDataList[position].isSelected = true
        notifyDataSetChanged()
    }

    /**
     * Changes only the flags, so rows on screen keep their current look until they are rebound.
     */
    fun deselectAll() {
        for (i in mDataList) {
            i.isSelected = false
        }
    }

    class DateItemViewHolder(private val binding: ItemDateBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(date: Date) {
            // Each branch sets all four styles, so a recycled view never keeps the previous date's
            // look.
            if (date.isSelected) {
                binding.tvDayOfWeek.bold()
                binding.tvDayOfWeek.setTextColor(ContextCompat.getColor(itemView.context, R.color.md_blue_200))
                binding.tvDayNumber.setTextColor(ContextCompat.getColor(itemView.context, R.color.white))
                binding.cvSelectedDateBg.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.md_light_blue_900))
            } else {
                binding.tvDayOfWeek.unBold()
                binding.cvSelectedDateBg.setCardBackgroundColor(ContextCompat.getColor(itemView.context, R.color.md_blue_25))
                binding.tvDayOfWeek.setTextColor(ContextCompat.getColor(itemView.context, R.color.md_light_blue_900))
                binding.tvDayNumber.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            }
            // Keeps the first two characters, so "Monday" becomes "Mo"; a name shorter than two
            // characters throws.
            binding.tvDayOfWeek.text = date.dayOfTheWeek.substring(0, 2)
            binding.tvDayNumber.text = date.day
        }
    }
}
