/*
 * Binds a list of sections into a grid or list of tiles and turns taps into selection changes.
 * onCreateViewHolder inflates a row binding, and onBindViewHolder fills the row through the
 * holder's bind, then attaches a click handler. That handler flips the Section's isSelected flag,
 * asks for the row to be redrawn, and then reports the same object to the listener. The booked id
 * list is read both when drawing a row and when deciding whether a tap counts.
 */
package com.calvora.app.ui.compartment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.databinding.ItemCompartmentBinding
import com.calvora.app.model.Section
import com.calvora.app.utils.loadImage
import com.calvora.app.utils.setOnClickListenerSafe

/**
 * Shows one tile per section. Sections whose id is in bookedSectionIds are shown locked and ignore
 * taps. Selection is kept in each Section's isSelected flag, so the caller's objects carry the
 * state.
 */
class CompartmentAdapter(dataList: List<Section>,
                         bookedSectionIds: List<String>,
                         private val listener: OnCompartmentSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned by every onCreateViewHolder call, so it only refers to the most recently inflated
     * row; each holder keeps its own binding.
     */
    private lateinit var binding: ItemCompartmentBinding
    /**
     * Both lists are held by reference, so the caller's lists and Section objects are the ones
     * read here.
     */
    private val mDataList: List<Section> = dataList
    private val mBookedDataList: List<String> = bookedSectionIds

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        binding = ItemCompartmentBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return CompartmentItemViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val compartment = mDataList[position]
        (holder as CompartmentItemViewHolder).bind(compartment)

        // The handler is replaced on every bind and captures that bind's position and Section.
        holder.itemView.setOnClickListenerSafe {
            // Booked compartments cannot be toggled
            if (!mBookedDataList.contains(compartment.id)) {
                if(compartment.isSelected) {
                    setItemUnselected(compartment)
                } else {
                    setItemSelected(compartment)
                }
                // This schedules a rebind of the row, and bind reads isSelected again to switch
                // the background and the tick icon.
                notifyItemChanged(position)
                // The listener runs after the flag has changed, so it sees the new state, whether
                // the tap selected or unselected the section.
                listener.onCompartmentSelected(compartment)
            }
        }

    }

    private fun setItemSelected(compartment: Section) {
        compartment.isSelected = true
    }

    private fun setItemUnselected(compartment: Section) {
        compartment.isSelected = false
    }

    inner class CompartmentItemViewHolder(private val binding: ItemCompartmentBinding ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(section: Section) {
            binding.tvCompartment.text = section.equipment.data.name

            binding.ivCompartment.loadImage(section.equipment.data.imageUrl)

            // Both branches set visibility because a recycled holder may still show the state of
            // the section it drew before.
            if(mBookedDataList.contains(section.id)) {
                binding.ivLocked.visibility = View.VISIBLE
            } else {
                binding.ivLocked.visibility = View.GONE
            }

            // The background and the selected icon always change together, so one drawn row never
            // mixes the two states.
            if(section.isSelected) {
                binding.clCompartment.background = ContextCompat.getDrawable(binding.root.context,R.drawable.bg_compartment_selected)
                binding.ivSelected.visibility = View.VISIBLE
            } else {
                binding.clCompartment.background = ContextCompat.getDrawable(binding.root.context,R.drawable.bg_compartment_unselected)
                binding.ivSelected.visibility = View.GONE
            }

        }
    }

    /**
     * Called once for each accepted tap, and never for a booked section.
     */
    interface OnCompartmentSelectedListener {
        fun onCompartmentSelected(section: Section)
    }

}
