/*
 * Lists pairs of prefix strings in a RecyclerView, one row per pair, and reports taps back through
 * onItemClicked with the pair and its index. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder, and getItemCount sizes the list from the fixed countryCodes.
 */
package com.calvora.app.ui.register

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.databinding.ItemPhoneCodeCountryBinding
import com.calvora.app.utils.setOnClickListenerSafe

class CountryPrefixAdapter(
    private val countryCodes: List<Pair<String, String>>,
    private val onItemClicked: (Pair<String, String>, Int) -> Unit
): RecyclerView.Adapter<CountryPrefixAdapter.ViewHolder>() {

    /**
     * Holds only the binding most recently inflated; each ViewHolder keeps its own binding, and no
     * row reads this field.
     */
    private lateinit var itemPhoneCodeCountryBinding: ItemPhoneCodeCountryBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        itemPhoneCodeCountryBinding =
            ItemPhoneCodeCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemPhoneCodeCountryBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.bind(countryCodes[position])

        // The listener captures position as of this bind, so a tap reports the pair at that index;
        // rebinding a recycled row replaces the listener.
        holder.itemView.setOnClickListenerSafe {
            onItemClicked(countryCodes[position], position)
        }
    }

    override fun getItemCount(): Int {
        return countryCodes.size
    }

    inner class ViewHolder(private val binding: ItemPhoneCodeCountryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(countryPair: Pair<String, String>) {
            // For example, the pair ("A", "B") displays as "A B".
            binding.tvCountryPrefix.text = "${countryPair.first} ${countryPair.second}"
        }

    }
}
