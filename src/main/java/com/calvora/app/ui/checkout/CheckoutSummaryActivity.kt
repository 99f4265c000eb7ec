/*
 * Shows the booking before payment. start serializes the chosen sections and the booking DTO into
 * JSON extras. onCreate parses them back, fills the header and lists each section through
 * CheckoutAdapter. It also shows the sum of the line prices. The rows and the total use the same
 * linePrice and formatPrice, so each row and the total are computed the same way.
 */
package com.calvora.app.ui.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvora.app.databinding.ActivityCheckoutSummaryBinding
import com.calvora.app.databinding.ItemCheckoutBinding
import com.calvora.app.model.BookingCompartmentDto
import com.calvora.app.model.Section
import com.calvora.app.utils.setOnClickListenerSafe
import java.util.Locale

/**
 * The booking before payment: box, timeframe, the chosen compartments with quantity and price
 * (unit price times quantity), and the total.
 */
class CheckoutSummaryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityCheckoutSummaryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutSummaryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // If the sections extra is absent, fromJson gets null, returns null and onCreate returns
        // early, leaving the inflated layout without data. The anonymous TypeToken keeps the List
        // element type so Gson builds Section objects.
        val sections: List<Section> = Gson().fromJson(
            intent.getStringExtra("sections"), object : TypeToken<List<Section>>() {}.type
        ) ?: return
        // A missing booking extra stops the same way, before any view is filled or the back arrow
        // is wired.
        val dto = Gson().fromJson(intent.getStringExtra("booking"), BookingCompartmentDto::class.java) ?: return

        binding.ivToolbarLeft.setOnClickListenerSafe { finish() }
        binding.tvBoxAddress.text = dto.booking.boxName
        // The timeframe combines the selected date's weekday, month and day with the booking's
        // start and end strings as they were stored.
        binding.tvBoxTimeframe.text =
            "${dto.selectedDate.dayOfTheWeek}, ${dto.selectedDate.monthString} ${dto.selectedDate.day}, ${dto.booking.startTime} - ${dto.booking.endTime}"
        binding.rvSelectedCompartments.layoutManager = LinearLayoutManager(this)
        binding.rvSelectedCompartments.adapter = CheckoutAdapter(sections)
        // The total is summed from the unrounded doubles and rounded only once when formatted, so
        // it can differ by a cent from adding the rounded row prices.
        binding.tvTotalPrice.text = formatPrice(sections.sumOf { linePrice(it) })
    }

    /**
     * The adapter is fixed to the list it was given and has no update method; the rows change only
     * if a new adapter is set.
     */
    private class CheckoutAdapter(private val sections: List<Section>) :
        RecyclerView.Adapter<CheckoutAdapter.ViewHolder>() {

        class ViewHolder(val binding: ItemCheckoutBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(ItemCheckoutBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = sections.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val section = sections[position]
            // Each row reads the equipment's name, its quantity and the line price computed from
            // the same section.
            holder.binding.tvEquipmentName.text = section.equipment.data.name
            holder.binding.tvQuantity.text = section.equipment.quantity.toString()
            holder.binding.tvPrice.text = formatPrice(linePrice(section))
        }
    }

    companion object {
        private fun linePrice(section: Section): Double =
            (section.equipment.price.toDoubleOrNull() ?: 0.0) * section.equipment.quantity

        /**
         * Locale.GERMANY gives a decimal comma with two places: 37.5 becomes "37,50 €".
         */
        private fun formatPrice(price: Double) = String.format(Locale.GERMANY, "%.2f €", price)

        @JvmStatic
        fun start(context: Context, sections: List<Section>, booking: BookingCompartmentDto) {
            val intent = Intent(context, CheckoutSummaryActivity::class.java)
            // The keys "sections" and "booking" must match those read in onCreate; both values go
            // through Gson and back, so the classes must round-trip through JSON.
            intent.putExtra("sections", Gson().toJson(sections))
            intent.putExtra("booking", Gson().toJson(booking))
            context.startActivity(intent)
        }
    }
}
