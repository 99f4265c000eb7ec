/*
 * Shows boxes in a RecyclerView and narrows them with a text filter. The adapter keeps the full
 * list given at construction and a filtered list, which getItemCount and binding read. filter
 * rebuilds the filtered list from the full list. saveState and restoreState carry only the
 * filtered list through a Bundle. A tapped row passes its box to the caller's callback.
 */
package com.calvora.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.databinding.ItemBoxListBinding
import com.calvora.app.model.Box
import com.calvora.app.utils.setOnClickListenerSafe

class BoxListAdapter(
    dataList: List<Box>,
    private val onItemClicked: (Box) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the full list and is never reassigned; filter always starts from it, so a broader
     * query can bring back items that an earlier query removed.
     */
    private val mDataList = dataList
    /**
     * It starts as the same list as mDataList.
     */
    private var filteredData = dataList

    private lateinit var itemBoxListBinding: ItemBoxListBinding


    class BoxItemViewHolder(private val binding: ItemBoxListBinding)
        : RecyclerView.ViewHolder(binding.root) {
        fun bind(box: Box) {
            // For a blank name, the city text loses its margins and its bottom is tied to the pin
            // icon's bottom. The name view becomes INVISIBLE rather than GONE, so it still takes
            // up its space.
            if (box.name.isBlank()) {
                // No name: hide it and align the city with the pin icon
                val mlp: MarginLayoutParams = binding.tvBoxCity.layoutParams as MarginLayoutParams
                mlp.setMargins(0, 0, 0, 0)

                val clItemBoxList = binding.clBoxItem
                val cs = ConstraintSet()
                cs.clone(clItemBoxList)
                cs.connect(binding.tvBoxCity.id, ConstraintSet.BOTTOM, binding.ivPinpoint.id, ConstraintSet.BOTTOM, 0)
                cs.applyTo(clItemBoxList)

                binding.tvBoxName.visibility = View.INVISIBLE
                binding.tvBoxCity.text = box.city
            } else {
                binding.tvBoxName.text = box.name
                binding.tvBoxCity.text = box.city
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        itemBoxListBinding = ItemBoxListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BoxItemViewHolder(itemBoxListBinding)
    }

    override fun getItemCount(): Int {
        return filteredData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only BoxItemViewHolder instances.
        val boxItemHolder = holder as BoxItemViewHolder
        val box = filteredData[position]
        boxItemHolder.bind(box)
        holder.itemView.setOnClickListenerSafe{
            onItemClicked(filteredData[position])
        }
    }

    fun filter(text: String){
        val newList = mutableListOf<Box>()
        for (item in mDataList){
            // A match is a case-insensitive substring test on getCityAndName(), so an empty text
            // matches every box.
            if (item.getCityAndName().contains(text, ignoreCase = true))
                newList.add(item)
        }
        filteredData = newList
        notifyDataSetChanged()
    }

    fun clearFilter(){
        filteredData = mDataList
    }

    fun saveState(): Bundle {
        val bundle = Bundle()
        // Only the currently filtered items are saved, as a serializable array under "dataList";
        // restoring puts them back into filteredData, while mDataList keeps the constructor list.
        bundle.putSerializable("dataList", filteredData.toTypedArray())
        return bundle
    }

    fun restoreState(bundle: Bundle){
        val dataList = bundle.getSerializable("dataList")
        if (dataList != null){
            // saveState stores the list as an array
            filteredData = (dataList as Array<*>).filterIsInstance<Box>()
            notifyDataSetChanged()
        }
    }
}
