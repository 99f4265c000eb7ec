/*
 * Lets a user edit their profile: a User arrives as JSON in the launching Intent, fillFields
 * copies it into the form, and the save button validates the form and then writes the values to
 * that user's Firestore document. The shared calendar field carries the birth date. setCalendar
 * seeds it from the stored day.month.year text, the date picker overwrites it after an age check,
 * and the save sends calendar.time. genderChoice follows the spinner position and is turned back
 * into a string only at save time. validateFields returns true when something is wrong, so saving
 * goes ahead only on false.
 */
package com.calvora.app.ui.my_profile

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.calvora.app.R
import com.calvora.app.databinding.ActivityEditPersonalInfoBinding
import com.calvora.app.model.User
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import androidx.appcompat.app.AppCompatActivity
import java.util.Calendar
import java.util.Date

class EditPersonalInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditPersonalInfoBinding


    lateinit var mUser: User

    private var genderChoice: Int = 0

    private val db = Firebase.firestore

    private val argUser = "user"
    private val argIsMandatory = "isMandatory"

    private var isMandatory = false

    private val calendar = Calendar.getInstance()
    private var day = calendar.get(Calendar.DAY_OF_MONTH)
    private var month = calendar.get(Calendar.MONTH) + 1
    /**
     * Defaults of today's day, 1-based month and the year 18 years back; setCalendar replaces them
     * when fillFields runs.
     */
    private var mYear = calendar.get(Calendar.YEAR) - 18

    companion object {

        @JvmStatic
        fun start(context : Context, user : User, isMandatory : Boolean = false) {
            val intent = Intent(context, EditPersonalInfoActivity::class.java)
            intent.putExtra("user", Gson().toJson(user))
            intent.putExtra("isMandatory", isMandatory)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditPersonalInfoBinding.inflate(layoutInflater)

        setContentView(binding.root)


        // If the extra decodes to null, onCreate returns right after setContentView, so no fields
        // are filled and no listeners are attached.
        mUser = Gson().fromJson(intent.getStringExtra(argUser), User::class.java) ?: return
        isMandatory = intent.getBooleanExtra(argIsMandatory, false)

        fillFields(mUser)

        binding.tvSave.setOnClickListenerSafe {
            // validateFields returns true when any check failed, so the update runs only when
            // every check passed.
            if (!validateFields()) {
                // Writes only the listed fields to the existing document; the phone number is
                // shown and checked but not written. A failure is only logged and gives the user
                // no message.
                db.collection("users").document(mUser.uid)
                    .update("gender" , getGenderString(genderChoice),
                        "firstName", binding.etFirstName.editText.text.toString(),
                        "lastName", binding.etLastName.editText.text.toString(),
                        "dateOfBirth" , calendar.time,
                        "email", binding.etEmail.editText.text.toString(),
                        "clubId" , binding.etClubID.editText.text.toString(),
                        "updatedAt", Date())
                    .addOnSuccessListener { documentReference ->
                        Log.d("EditPersonalInfo:update", "User updated with id ${mUser.uid}: $documentReference")
                        showToast(this@EditPersonalInfoActivity, getString(R.string.saved_successful))

                    }
                    .addOnFailureListener { exception ->
                        Log.w("EditPersonalInfo:update", "Error updating user", exception)
                    }
            } else {
                showToast(this@EditPersonalInfoActivity, getString(R.string.warning_field_required))
            }
        }

        // The birth date text cannot be typed or focused; it changes only through the picker.
        binding.etBirthDate.editText.isClickable = false
        binding.etBirthDate.editText.isFocusable = false

        // Returning true consumes every touch, so the picker opens once per tap on ACTION_UP
        // rather than also on ACTION_DOWN.
        binding.etBirthDate.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                showBirthDatePicker()
            }
            true
        }
        binding.etBirthDate.editText.setOnTouchListener { _, event ->
            if(event.action == MotionEvent.ACTION_UP) {
                showBirthDatePicker()
            }
            true
        }
        binding.cvDate.setOnClickListenerSafe {
            showBirthDatePicker()
        }

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }

    }

    private fun fillFields(user: User) {
        setGenderAdapter()
        // The resulting text must be in the dot-separated day.month.year form that setCalendar
        // splits.
        val birth = com.calvora.app.model.Date(user.dateOfBirth).dateOfBirth
        setCalendar(birth)
        binding.spGender.setSelection(getGenderInt(user.gender))
        binding.etFirstName.editText.setText(user.firstName)
        binding.etLastName.editText.setText(user.lastName)
        binding.etBirthDate.editText.setText(birth)
        binding.etClubID.editText.setText(user.clubId)
        binding.etPhoneNumber.editText.setText(user.phoneNumber)
        binding.etEmail.editText.setText(user.email)

        // In mandatory mode the picker opens straight away.
        if(isMandatory) {
            showBirthDatePicker()
        }
    }

    private fun setCalendar(date: String) {
        // Expects exactly day, month and year as integers. For example, "07.03.1990" gives day 7,
        // month 3, Calendar month 2 and year 1990. Fewer parts or non-numeric text throws.
        val mDate = date.split(".")
        day = Integer.parseInt(mDate[0])
        month = Integer.parseInt(mDate[1])
        mYear = Integer.parseInt(mDate[2])
        calendar[Calendar.DAY_OF_MONTH] = day
        // The text holds a 1-based month, Calendar uses 0-based months
        calendar[Calendar.MONTH] = month - 1
        calendar[Calendar.YEAR] = mYear
    }

    private fun setGenderAdapter() {
        // The order must match getGenderInt and getGenderString: 0 is MALE, 1 is FEMALE, 2 is
        // OTHERS.
        val genders = listOf("MALE", "FEMALE", "OTHERS")
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, genders)
        binding.spGender.adapter = adapter
        binding.spGender.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The setSelection call in fillFields also lands here, so genderChoice starts from
                // the stored gender.
                genderChoice = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }
    }

    private fun getGenderInt(gender : String?): Int {
        // Any other value, null included, maps to OTHERS at position 2.
        return if (gender == "MALE") 0
        else if (gender == "FEMALE") 1
        else 2
    }

    private fun showBirthDatePicker()
    {
        // These locals shadow the fields; month here is 0-based, as DatePickerDialog expects.
        var day = calendar.get(Calendar.DAY_OF_MONTH)
        var month = calendar.get(Calendar.MONTH)
        var year = calendar.get(Calendar.YEAR)
        val max = calendar.timeInMillis

        // Date Select Listener
        val dateListener = DatePickerDialog.OnDateSetListener { view, selectedYear, selectedMonth, selectedDay ->

            val date = Calendar.getInstance()
            date[Calendar.DAY_OF_MONTH] = selectedDay
            date[Calendar.MONTH] = selectedMonth
            date[Calendar.YEAR] = selectedYear
            val age = calculateAge(date)

            // Dates giving an age under 12 leave calendar and the text unchanged and only set an
            // error on the field.
            if (age >= 12) {

                // The accepted date goes into calendar so that save sends it. It is shown
                // zero-padded with a 1-based month: selectedDay 5, selectedMonth 0 and year 2003
                // give 05.01.2003, the form setCalendar parses.
                day = selectedDay
                month = selectedMonth
                year = selectedYear

                //Update the calendar date
                this.calendar[Calendar.DAY_OF_MONTH] = day
                this.calendar[Calendar.MONTH] = month
                this.calendar[Calendar.YEAR] = selectedYear

                // Show selected date
                binding.etBirthDate.editText.setText(
                    "${if (day < 10) "0$day" else "$day"}." +
                            "${if (month + 1 < 10) "0${(month + 1)}" else "${(month + 1)}"}." +
                            "$year"
                )
                binding.etBirthDate.editText.error = null
            } else {
                binding.etBirthDate.editText.error = "Please set your birthday (age must be over 12)"
            }
        }

        val picker = DatePicker(this)
        picker.maxDate = max

        // The dialog opens on the date now held in calendar.
        val birthdayPickerDialog =
            DatePickerDialog(
                this, android.R.style.Theme_Holo_Dialog,
                dateListener, year, month, day
            )
        picker.maxDate = calendar.timeInMillis
        birthdayPickerDialog.show()
    }


    /**
     * Takes the year difference and subtracts one if today's day of the year comes before the
     * birth day of the year. For example, today at day 100 of 2024 and a birth at day 150 of 2012
     * gives 12 - 1 = 11.
     */
    private fun calculateAge(birthDate: Calendar): Int {

        val today = Calendar.getInstance()
        val y: Int = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
        return if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
            y - 1
        } else y
    }

    /**
     * Every check runs, so all faulty fields show their errors at once instead of stopping at the
     * first one.
     */
    private fun validateFields() : Boolean {

        var error = false


        // Check first name
        if (binding.etFirstName.editText.text.isNullOrBlank()) {
            val message = "Enter your name"
            binding.etFirstName.editText.error = message
            error = true
        }

        // Check last name
        if (binding.etLastName.editText.text.isNullOrBlank()) {
            val message = "Enter your last name"
            binding.etLastName.editText.error = message
            error = true
        }

        // Check email
        if (binding.etEmail.editText.text.isNullOrBlank()) {
            val message = "Enter your e-mail address"
            binding.etEmail.editText.error = message
            error = true

        }

        // The repeat must be non-blank and equal to the e-mail exactly, with no trimming or case
        // folding.
        if (!binding.etEmailRepeat.editText.text.isNullOrBlank()) {

            val repeat = binding.etEmailRepeat.editText.text.toString()
            val eMail = binding.etEmail.editText.text.toString()

            if (repeat != eMail) {
                val errorMessage = "E-mails do not match"
                binding.etEmailRepeat.editText.error = errorMessage
                error = true
            }

        } else {
            val errorMessage = "Repeat your e-mail"
            binding.etEmailRepeat.editText.error = errorMessage
            error = true
        }


        // Check phone number
        if (binding.etPhoneNumber.editText.text.isNullOrBlank()) {
            val message = "Enter your phone number"
            binding.etPhoneNumber.editText.error = message
            error = true
        }

        return error
    }


    /**
     * The inverse of getGenderInt, in the spinner's order; any other position saves as OTHERS.
     */
    private fun getGenderString(gender : Int) : String {
        return when(gender) {
            0 -> "MALE"
            1 -> "FEMALE"
            else -> "OTHERS"
        }
    }



}
