/*
 * Shows a flat list of Video entries as a sectioned list: entries flagged isCategory become header
 * rows and the rest become clickable title rows. getItemViewType picks the row kind from that
 * flag. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it and, for
 * title rows, wires the click callback.
 */
package com.calvora.app.ui.videos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.databinding.ItemVideoBinding
import com.calvora.app.databinding.ItemVideoHeaderBinding
import com.calvora.app.model.Video
import com.calvora.app.utils.setOnClickListenerSafe

class VideoAdapter(
    private val mDataList: List<Video>,
    private val onItemClicked: (item: Video) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These two codes only need to differ. Both onCreateViewHolder and onBindViewHolder test for
     * TYPE_HEADER and treat any other code as an item.
     */
    private val TYPE_HEADER = 1
    private val TYPE_ITEM = 2
    /**
     * Each onCreateViewHolder call overwrites these with the newest binding. Each holder keeps its
     * own binding, so these only reference the last row created.
     */
    private lateinit var bindingItemVideo: ItemVideoBinding
    private lateinit var bindingItemVideoHeader: ItemVideoHeaderBinding

    class VideoHeaderViewHolder(
        private val binding: ItemVideoHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            videoHeader: String
        ) {
            binding.tvVideoHeader.text = videoHeader
        }
    }

    class VideoItemViewHolder(
        private val binding: ItemVideoBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            video: Video
        ) {
            binding.tvVideoTitle.text = video.name
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            bindingItemVideoHeader =
                ItemVideoHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoHeaderViewHolder(bindingItemVideoHeader)
        } else {
            bindingItemVideo =
                ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoItemViewHolder(bindingItemVideo)
        }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_HEADER) {
            (holder as VideoHeaderViewHolder).bind(mDataList[position].category)
        } else {
            (holder as VideoItemViewHolder).bind(mDataList[position])
            // The callback reads mDataList at the position captured when this row was bound.
            // Rebinding the row replaces the listener with one for the new position.
            holder.itemView.setOnClickListenerSafe {
                onItemClicked(mDataList[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDataList[position].isCategory) TYPE_HEADER else TYPE_ITEM
    }
}
