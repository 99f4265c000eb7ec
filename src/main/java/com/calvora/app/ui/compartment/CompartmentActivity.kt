/*
 * Lets the user pick compartments of a box for a booking and then either saves the booking
 * straight to Firestore or hands the selection to checkout. The box and booking arrive as JSON
 * extras written by start, and onCreate loads all bookings of the box so the adapter can mark
 * sections whose equipment is already taken in an overlapping slot. Adapter callbacks keep
 * selectedCompartments in step with the user's choices, and the quantity dialog sets how many
 * units go into it. For free boxes owned by the training, the continue button creates a ticket and
 * then checks the slot against the latest bookings. It then saves the booking with its ticket, or
 * revokes the ticket on a clash or failed write.
 */
package com.calvora.app.ui.compartment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.calvora.app.R
import com.calvora.app.databinding.ActivityCompartmentBinding
import com.calvora.app.model.Booking
import com.calvora.app.model.BookingCompartmentDto
import com.calvora.app.model.Box
import com.calvora.app.model.Date
import com.calvora.app.model.Equipment
import com.calvora.app.model.Section
import com.calvora.app.model.Ticket
import com.calvora.app.ui.checkout.CheckoutSummaryActivity
import com.calvora.app.ui.open_box.OpenBoxViewModel
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.doAfter
import com.calvora.app.utils.handleException
import com.calvora.app.utils.loadImage
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Headers

class CompartmentActivity : AppCompatActivity(), CompartmentAdapter.OnCompartmentSelectedListener {
    private lateinit var compartmentAdapter: CompartmentAdapter;
    /**
     * Holds copies of the chosen sections, each with the quantity the user picked, and is what
     * gets passed to checkout for boxes that are not free.
     */
    private val selectedCompartments: MutableList<Section> = mutableListOf();
    lateinit var binding: ActivityCompartmentBinding;
    lateinit var bookingCompartmentDto: BookingCompartmentDto;
    val db: FirebaseFirestore = Firebase.firestore
    lateinit var mBooking: Booking
    lateinit var mBox: Box
    lateinit var openBoxVM: OpenBoxViewModel
    /**
     * Filled by each bookings query and must be assigned before isTimeBooked reads it; the
     * continue flow reloads it just before the check.
     */
    lateinit var mBookingList: List<Booking>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompartmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        openBoxVM = ViewModelProvider(this)[OpenBoxViewModel(this)::class.java]
        openBoxVM.prepareNetComponent(this)

        // Gson returns null for a missing extra, so the screen stops its setup here and no
        // listeners get attached.
        mBox = Gson().fromJson(intent.getStringExtra("box"), Box::class.java) ?: return

        val booking = Gson().fromJson(intent.getStringExtra("booking"), BookingCompartmentDto::class.java) ?: return
        this.bookingCompartmentDto = booking;
        // This is the object later written to Firestore, with a ticket attached when the box is
        // free and training-owned.
        this@CompartmentActivity.mBooking = booking.booking

       // The adapter is only built once this query succeeds, so the list stays empty until the
       // bookings are loaded.
       getAllBookingsOfBox(mBox.boxID)
       binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
        binding.btnContinue.setOnClickListenerSafe {
            if(mBox.isFree){
                if(bookingCompartmentDto.trainingOwned){
                    // The same two strings passed here are stored again in the Ticket below, so
                    // the saved ticket matches the one created.
                    openBoxVM.createToken(mBox.boxID,bookingCompartmentDto.startTime,bookingCompartmentDto.endTime,"tokn","btlespp"){
                        if(it?.isSuccessful ==true){
                            // Bookings are fetched again after the ticket exists, so a booking
                            // made since the screen opened is still caught by the check below.
                            db.collection("bookings")
                                .whereEqualTo("boxID", mBox.boxID)
                                .get()
                                .addOnSuccessListener { documents ->
                                    Log.d("MyBookingFragment:fetch", documents.documents.toString())
                                    mBookingList =
                                        documents.toObjects(Booking::class.java)
                                    val selectedDate = bookingCompartmentDto.selectedDate
                                    val startHour = bookingCompartmentDto.hourOldValue
                                    // The requested slot is one hour long; the modulo wraps hour
                                    // 23 to 0.
                                    val endHour = (bookingCompartmentDto.hourOldValue + 1) % 24

                                    if (isTimeBooked(
                                            selectedDate,
                                            startHour,
                                            endHour,
                                            bookingCompartmentDto.minuteOldValue
                                        )
                                    ) {
                                        // After a conflict the button stays disabled for the rest
                                        // of this screen's life, and the ticket just created is
                                        // revoked.
                                        binding.btnContinue.isEnabled = false
                                        showToast(getString(R.string.booking_just_booked))
                                        // The ticket id comes from the Location header of the
                                        // creation response.
                                        openBoxVM.revokeToken(getTicketIdFromHeader(it.headers()))
                                    } else {
                                        openBoxVM.createTimeToken(mBox.boxID,bookingCompartmentDto.startTime)
                                        // The device id is read from the view model's current
                                        // value and can be null, in which case no ticket is built
                                        // and nothing is saved.
                                        val deviceId = openBoxVM.blueIDMobileDevice.value?.deviceId
                                        if(deviceId!=null){
                                            val ticket = Ticket(
                                                getTicketIdFromHeader(it.headers()),mBox.boxID,deviceId,bookingCompartmentDto.startTime,bookingCompartmentDto.endTime,listOf("tokn"),listOf("btlespp")
                                            )
                                            mBooking.ticket = ticket
                                            // set() writes the whole booking under its own id,
                                            // creating the document or replacing an existing one.
                                            db.collection("bookings").document(mBooking.id)
                                                .set(mBooking)
                                                .addOnSuccessListener { documentReference ->
                                                    Log.d(
                                                        "BookingActivity:book",
                                                        "DocumentSnapshot added with ID: ${mBooking.id}"
                                                    )
                                                    showSuccessDialog(mBooking)

                                                }
                                                .addOnFailureListener {
                                                    Log.e(
                                                        "BookingActivity:book",
                                                        "Error adding document",
                                                        it
                                                    )
                                                    showToast(getString(R.string.error_booking_process))
                                                    // A failed write revokes the ticket just created, so
                                                    // no ticket is left without a saved booking.
                                                    openBoxVM.revokeToken(ticket.tokenTicketId)
                                                }
                                        }else{
                                            showToast(getString(R.string.error_booking_process))
                                            Log.e(
                                                "BookingActivity:book",
                                                "Error fetching updated booking list."
                                            )
                                        }
                                    }
                                }
                                .addOnFailureListener {
                                    showToast(getString(R.string.error_booking_process))
                                    Log.e(
                                        "BookingActivity:book",
                                        "Error fetching updated booking list."
                                    )
                                }

                        }else{
                            showToast(getString(R.string.error_booking_process))
                            Log.e(
                                "BookingActivity:book",
                                "Error creating ticket."
                            )
                        }
                    }

                }else{
                    // Without training ownership no ticket is created; the booking is saved as is.
                    db.collection("bookings").document(mBooking.id)
                        .set(mBooking)
                        .addOnSuccessListener { documentReference ->
                            Log.d(
                                "BookingActivity:book",
                                "DocumentSnapshot added with ID: ${mBooking.id}"
                            )
                            showSuccessDialog(mBooking)
                        }
                        .addOnFailureListener { e ->
                            Log.w("BookingActivity:book", "Error adding document", e)
                            showToast(getString(R.string.error_booking_process))
                        }

                }



            }else{
                // Boxes that are not free go to checkout with the chosen sections and the booking
                // data instead of being saved here.
                CheckoutSummaryActivity.start(this,selectedCompartments,bookingCompartmentDto)
            }


        }

    }

    private fun getAllBookingsOfBox(boxID: String) {
        db.collection("bookings")
            .whereEqualTo("boxID", boxID)
            .get()
            .addOnSuccessListener { documents ->
                mBookingList = documents.toObjects(Booking::class.java)
                // Section ids booked in an overlapping slot on the same day are handed to the
                // adapter, which decides how to show them.
                val bookedSectionsIds = getBookedSectionsIds(bookingToBeMade = mBooking,previousBookings = mBookingList)
                val sections = mBox.sections.toMutableList()
                compartmentAdapter = CompartmentAdapter(sections,bookedSectionsIds , this)
                binding.rvCompartment.adapter = compartmentAdapter
            }
            .addOnFailureListener {
                showToast(getString(R.string.error_booking_obtain))
            }

    }

    /**
     * Parses both time ranges as HH:mm and treats them as overlapping when each starts before the
     * other ends. For example, 10:00–11:00 and 10:30–11:30 overlap, but 10:00–11:00 and
     * 11:00–12:00 do not. The equipment ids of all matching bookings are joined into one list, and
     * an id can repeat when several bookings hold it.
     */
    private fun getBookedSectionsIds(bookingToBeMade: Booking, previousBookings: List<Booking>): List<String> {
        val sdf = SimpleDateFormat("HH:mm", Locale.US)
        val matchingBookings = mutableListOf<List<String>>()
        previousBookings.forEach { b ->
            if (parseDate(Date(b.bookingDate))==parseDate(Date(bookingToBeMade.bookingDate)) &&
                sdf.parse(b.startTime)!!<sdf.parse(bookingToBeMade.endTime)!! &&
                sdf.parse(b.endTime)!!>sdf.parse(bookingToBeMade.startTime)!!){
                matchingBookings.add(b.equipmentBooked.map{it.id })
            }
        }
        return matchingBookings.flatten()
    }


    /**
     * Called by the adapter after it has toggled isSelected, so the flag here already shows the
     * new state.
     */
    override fun onCompartmentSelected(section: Section) {

        // A section being selected with more than one unit opens the dialog, with one unit it is
        // added as is; a deselected section is removed by id.
        if (!section.isSelected) {
            removeEquipment(section)
        } else if (section.equipment.quantity > 1) {
            showQuantityDialog(section)
        } else {
            updateOrAddEquipment(section, 1)
        }
    }

     fun getTicketIdFromHeader(headers: Headers): String{
        val header= headers["location"];
        if(header!=null){
            // For a value ending in "tickets/abc" this gives "abc"; without that marker
            // substringAfter returns the whole header value.
            return header.substringAfter("tickets/")
        }else{
            // A missing Location header yields the literal id "error", which is then used like any
            // other ticket id.
            return  "error"
        }
    }

    /**
     * Lets the user choose between 1 and the section's available quantity. Only OK commits the
     * choice through updateOrAddEquipment, while closing the dialog leaves selectedCompartments
     * unchanged.
     */
    private fun showQuantityDialog(section: Section) {

        val dialog =
            MaterialDialog(this).customView(
                view = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_quantity_pick, binding.root, false)
            )
                .cornerRadius(16.0f)
        val ivCompartmentQuantity: ImageView = dialog.findViewById(R.id.ivCompartmentQuantity)
        ivCompartmentQuantity.loadImage(section.equipment.data.imageUrl)
        val tvCompartmentName: TextView = dialog.findViewById(R.id.tvCompartmentName)
        tvCompartmentName.text = section.equipment.data.name
        val tvQuantity: TextView = dialog.findViewById(R.id.tvQuantity)
        val ivIncrease: ImageView = dialog.findViewById(R.id.ivIncrease)
        val ivDecrease: ImageView = dialog.findViewById(R.id.ivDecrease)
        val btnOk: Button = dialog.findViewById(R.id.btnOk)
        val ivClose: ImageView = dialog.findViewById(R.id.ivClose)
        // The count always starts at 1, even when the section is already in the list with another
        // quantity.
        var selectedQuantity = 1
        tvQuantity.text = selectedQuantity.toString()

        ivClose.setOnClickListenerSafe {
            if (!isFinishing) {
                dialog.dismiss()
            }
        }

        btnOk.setOnClickListenerSafe {
            if (!isFinishing) {
                updateOrAddEquipment(section, selectedQuantity)
                dialog.dismiss()
            }
        }

        ivIncrease.setOnClickListener {
            // With 3 available, taps go 1→2→3; the third tap swaps in the ic_increase icon, and
            // further taps only show the toast.
            if (selectedQuantity < section.equipment.quantity) {
                selectedQuantity++
                if (selectedQuantity == section.equipment.quantity) {
                    ivIncrease.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.ic_increase
                        )
                    )
                }
                tvQuantity.text = selectedQuantity.toString()
                ivDecrease.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_decrease_open
                    )
                )
            } else {
                showToast("Reached maximum available quote for this equipment")
            }
        }

        ivDecrease.setOnClickListener {
            // The count never drops below 1; at 1 the decrease icon switches to ic_decrease.
            if (selectedQuantity > 1) {
                selectedQuantity--;
                ivIncrease.setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_increase_open
                    )
                )
                tvQuantity.text = selectedQuantity.toString()
                if (selectedQuantity == 1) {
                    ivDecrease.setImageDrawable(
                        AppCompatResources.getDrawable(
                            this,
                            R.drawable.ic_decrease
                        )
                    )
                }
            } else {
                ivDecrease.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_decrease))
            }
        }
        dialog.show()
        dialog.setOnDismissListener { }
    }

    /**
     * The stored section wraps a new Equipment with the chosen quantity, so the adapter's section
     * keeps its own quantity, which the dialog uses as the maximum. A repeated pick for the same
     * id only changes the copy's quantity.
     */
    private fun updateOrAddEquipment(section: Section, quantity: Int) {
        // Find the section in the list by its ID
        val existingSection = selectedCompartments.firstOrNull { it.id == section.id }
        if (existingSection != null) {
            // Update the quantity of the existing section
            existingSection.equipment.quantity = quantity

        } else {
            // Add the new section to the list
            val mSection = Section(
                section.current,
                Equipment(section.equipment.price,section.equipment.data ,quantity ),
                section.id,
                section.name,
                section.price,
                section.priceBy,
                section.isSelected

            )
            selectedCompartments.add(mSection)
        }
    }

    /**
     * Sections are matched by id, since the list holds copies; an id not in the list is ignored.
     */
    private fun removeEquipment(section: Section) {
        // Find the section in the list by its ID
        val existingSection = selectedCompartments.firstOrNull { it.id == section.id }
        if (existingSection != null) {
            // Remove the section from the list
            selectedCompartments.remove(existingSection)
        }
    }

    /**
     * Builds the requested range with parseHour and compares it with each booking's stored times
     * as plain strings. It counts a booking only when its date string matches and the ranges
     * overlap with open ends. For example, hour 9 with minuteOldValue 2 gives 09:30–10:30, which
     * clashes with a booking stored as 10:00–11:00.
     */
    fun isTimeBooked(selectedDate: Date,startHour: Int, endHour: Int, minuteOldValue: Int): Boolean {
        return mBookingList.any { booking ->
            val bookingStart = booking.startTime
            val bookingEnd = booking.endTime
            val selectedDateString = parseDate(selectedDate)
            val bookingDate = parseDate(Date(booking.bookingDate))

            val selectedStartTime = parseHour(startHour, minuteOldValue)
            // The end time uses the same minute as the start, so the slot is always exactly one
            // hour.
            val selectedEndTime = parseHour(endHour, minuteOldValue)

            // Check if the time ranges overlap and the booking date is the same as the selected date
            bookingDate == selectedDateString && bookingStart < selectedEndTime && bookingEnd > selectedStartTime
        }
    }

    /**
     * minuteOldValue counts quarter hours: 0, 1, 2 and 3 give "00", "15", "30" and "45". The hour
     * is padded to two digits, so hour 7 with minuteOldValue 3 gives "07:45".
     */
    private fun parseHour(hourOld: Int, minuteOldValue: Int): String {
        val minuteTick = (minuteOldValue * 15).toString()
        val parsedMinute = if (minuteTick == "0") "00" else minuteTick
        val parsedHour = if (hourOld < 10) "0$hourOld" else hourOld.toString()
        return "$parsedHour:$parsedMinute"
    }

    /**
     * Both sides of a comparison go through the same parse and toString, so two dates are equal
     * here when they give the same year, month and day.
     */
    private fun parseDate(date: Date): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.parse(date.parsedDateYMD).toString()
    }



    companion object {
        @JvmStatic
        fun start(context: Context, box: Box, booking: BookingCompartmentDto) {
            val intent = Intent(context, CompartmentActivity::class.java)
            intent.putExtra("box", Gson().toJson(box))
            intent.putExtra("booking", Gson().toJson(booking))
            context.startActivity(intent)
        }
    }
    /**
     * Runs showBookingDialog from a coroutine on the main dispatcher. It catches the window,
     * argument, null and other exceptions that showing a dialog can throw and passes each to
     * handleException under its type name.
     */
    fun showSuccessDialog(mBooking: Booking) {
        try {
            val uiThread = ContextHandler.handler.looper.thread

            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Both branches show the dialog on the main dispatcher; the check only skips
                    // the withContext switch when already on the handler's looper thread.
                    if (Thread.currentThread() == uiThread) {
                        showBookingDialog(mBooking)
                    } else {
                        withContext(Dispatchers.Main) {
                            showBookingDialog(mBooking)
                        }
                    }
                } catch (e: WindowManager.BadTokenException) {
                    handleException("WindowManager.BadTokenException", e)
                } catch (e: IllegalArgumentException) {
                    handleException("IllegalArgumentException", e)
                } catch (e: NullPointerException) {
                    handleException("NullPointerException", e)
                } catch (e: Exception) {
                    handleException("Exception", e)
                }
            }
        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    /**
     * Shows the day, date and time range of the saved booking in a dialog the user cannot dismiss.
     */
    private fun showBookingDialog(mBooking: Booking) {
        val dialog =
            MaterialDialog(this).customView(
                view = LayoutInflater.from(this)
                    .inflate(R.layout.dialog_booking_successful, binding.root, false)
            )
                .cornerRadius(16.0f)
        val tvBookingDetails: TextView = dialog.findViewById(R.id.tvBookingDetails)
        val bookingDetails =
            "${bookingCompartmentDto.selectedDate.dayOfTheWeek} ${bookingCompartmentDto.selectedDate.day} ${bookingCompartmentDto.selectedDate.monthString}\n${mBooking.startTime} - ${mBooking.endTime}"
        tvBookingDetails.text = bookingDetails
        dialog.cancelable(false)
        dialog.cancelOnTouchOutside(false)
        // The dialog closes after 2000 ms and the activity finishes 500 ms later, 2.5 seconds
        // after the dialog appears.
        doAfter(2000) {
            // dismiss the dialog after 2 seconds
            if (!this.isFinishing) {
                dialog.dismiss()
            }
            doAfter(500) {
                finish()
            }
        }
        dialog.show()

    }
}
