/*
 * Accordion list of FAQ entries in which at most one answer is open at a time. Expansion state
 * lives in each FAQ's isExpanded flag. lastInteractedItem records the position that was tapped
 * last. A tap collapses that item, toggles the tapped one, and asks for both rows to be rebound.
 * bind then reads the flag to open or close the answer and to turn the arrow.
 */
package com.calvora.app.ui.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.databinding.ItemFaqBinding
import com.calvora.app.model.FAQ
import com.calvora.app.utils.expandCollapse
import com.calvora.app.utils.setOnClickListenerSafe

class FAQAdapter(dataList: List<FAQ>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigned by every onCreateViewHolder call; each holder uses the binding it was built with.
     */
    private lateinit var itemFaqBinding: ItemFaqBinding
    private val mDataList: List<FAQ> = dataList
    /**
     * A value of -1 means nothing has been tapped yet, so there is no earlier item to collapse.
     */
    private var lastInteractedItem = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        itemFaqBinding = ItemFaqBinding.inflate(LayoutInflater.from(parent.context), parent,false)
        return FaqItemViewHolder(itemFaqBinding)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val faqItem = mDataList[position]
        (holder as FaqItemViewHolder).bind(faqItem)

        holder.itemView.setOnClickListenerSafe {
            // Tapping the open item closes it, and lastInteractedItem keeps that position.
            // Example: tap 2 when nothing is open, and 2 opens and last becomes 2. Tap 2 again,
            // and 2 closes. Tap 4, and 2 is collapsed, 4 opens and last becomes 4.
            if (lastInteractedItem == position && mDataList[position].isExpanded) {
                collapseItem(lastInteractedItem)
                notifyItemChanged(position)
            } else {
                if(lastInteractedItem == -1) {
                    toggleExpanded(position)
                    lastInteractedItem = position
                    notifyItemChanged(position)
                } else {
                    // Collapse the previously opened item before expanding this one
                    collapseItem(lastInteractedItem)
                    // The target is closed here because only one
                    // item is ever open. For example, retapping a closed item 2 collapses 2
                    // (already false), then the toggle makes it true.
                    toggleExpanded(position)
                    // The earlier row is rebound as well, otherwise its answer would stay open on
                    // screen after its flag is cleared.
                    notifyItemChanged(lastInteractedItem)
                    lastInteractedItem = position
                    notifyItemChanged(position)
                }
            }
        }

    }

    private fun collapseItem(lastInteractedItem: Int) {
        mDataList[lastInteractedItem].isExpanded = false
    }

    private fun toggleExpanded(position: Int) {
        mDataList[position].isExpanded = !mDataList[position].isExpanded
    }

    class FaqItemViewHolder(private val binding: ItemFaqBinding): RecyclerView.ViewHolder(binding.root) {

        fun bind(faq: FAQ) {

            binding.tvFaqTitle.text = faq.faqQuestion
            binding.tvFaqDesc.text = faq.faqAnswer


            // Both branches set the arrow rotation and the answer state, because a recycled holder
            // may still show the previous item's state. An open item shows the arrow at 270
            // degrees and a closed one at 90.
            if(faq.isExpanded) {
                binding.tvFaqDesc.expandCollapse(500)
                binding.ivArrow.rotation = 270f
            } else {
                binding.tvFaqDesc.expandCollapse(0)
                binding.ivArrow.rotation = 90f
            }

        }
    }
}
