/*
 * Collects the registration form for a user who is already signed in with Firebase, checks it,
 * attaches an email/password login to that account and then stores a profile document in
 * Firestore. Pressing register runs validateFields; only if it reports no problems does
 * linkEmailProvider link the credential. On success it calls createFSUser, which writes the
 * profile and switches to MainActivity. The birthdate is shared state between the date picker, the
 * text field and the isBirthdayClicked flag, and the validation reads all three. Spinner listeners
 * keep the chosen gender position so it can be turned back into a string when the profile is
 * built.
 */
package com.calvora.app.ui.register

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.calvora.app.R
import com.calvora.app.databinding.ActivityRegisterBinding
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.ui.webview.WebViewActivity
import com.calvora.app.utils.Constants
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class RegisterActivity : AppCompatActivity() {
    private val db: FirebaseFirestore = Firebase.firestore
    private lateinit var binding: ActivityRegisterBinding
    private lateinit var auth: FirebaseAuth
    /**
     * Filled in onCreate from the intent extra, otherwise the signed-in user's phone number,
     * otherwise the literal "Error", and shown in the phone field.
     */
    private var phoneNumber: String = ""
    /**
     * Spinner position from the gender list; getGenderString relies on the order MALE, FEMALE,
     * OTHERS to map it back.
     */
    private var genderChoice: Int = 0
    private var countryChoice: Int = 0
    /**
     * Starts as the latest date the dialog offers by default; each accepted pick overwrites it, so
     * reopening the picker starts at the last accepted birthdate.
     */
    private val calendar = Calendar.getInstance().apply {
        add(Calendar.YEAR, -12) // set the calendar to the current date minus 12 years (minimum age)
    }
    /**
     * Set true only when a picked or typed birthdate passes the 12-year check, and set false when
     * it fails; validateFields refuses the form while it is false.
     */
    private var isBirthdayClicked = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, RegisterActivity::class.java)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, phoneNumber: String) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra("phoneNumber", phoneNumber)
            context.startActivity(intent)
        }

        /**
         * Serializes the FirebaseUser with Gson and passes the JSON string under the "user" extra.
         */
        @JvmStatic
        fun start(context: Context, user: FirebaseUser) {
            val intent = Intent(context, RegisterActivity::class.java)
            intent.putExtra(
                "user",
                Gson().toJson(user)
            )
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        auth = Firebase.auth

        phoneNumber = intent.getStringExtra("phoneNumber") ?: auth.currentUser?.phoneNumber
                ?: "Error"
        binding.etPhoneNumber.editText.setText(phoneNumber)

        setGenderAdapter()
        setCountryAdapter()

        binding.cvDate.setOnClickListenerSafe {
            showBirthDatePicker()
        }
        // validateFields returns true when something is wrong, so the negation means the form is
        // complete and linking may start.
        binding.btnRegister.setOnClickListenerSafe {
            println("selected date of birth : ${calendar.time}")
            if (!validateFields()) {
                linkEmailProvider(auth.currentUser)
            } else {
                showToast(this, getString(R.string.warning_field_required))
            }

        }
        binding.tvConsent.setOnClickListenerSafe {
            WebViewActivity.start(this, false)
        }
        binding.tvDSGVO.setOnClickListenerSafe {
            WebViewActivity.start(this, true)
        }
        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    /**
     * Adds an email/password credential to the already signed-in account rather than creating a
     * new one; the Firestore profile is written only after the link succeeds. Both values are
     * trimmed, so surrounding spaces in the password are dropped.
     */
    private fun linkEmailProvider(user: FirebaseUser?) {
        val email = binding.etEmail.editText.text.toString().trim()
        val emailPassword = binding.etPassword.editText.text.toString().trim()
        val credential = EmailAuthProvider.getCredential(email, emailPassword)
        // With no signed-in user nothing happens, and no message is shown.
        if (user != null) {
            user.linkWithCredential(credential).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Log.d("RegisterActivity:SignIn", "createUserWithEmail:success")
                    createFSUser(user)
                } else {
                    Log.w("RegisterActivity:SignIn", "createUserWithEmail:failure", task.exception)
                    // Leaves the user on this screen with the Firebase error text, for example
                    // when the email is already in use by another account.
                    showToast(this, task.exception?.message)
                }
            }
        }
    }

    private fun setGenderAdapter() {
        val gender = listOf("MALE", "FEMALE", "OTHERS")
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, gender)
        binding.spGender.adapter = adapter
        binding.spGender.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Fires on first layout as well, so position 0 (MALE) is recorded even if the user
                // never touches the spinner.
                genderChoice = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setCountryAdapter() {
        // The spinner shows country names; createFSUser stores the selected item's text, not the
        // position.
        val countries = Constants.CountryCodeRepository.countryNames
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries)
        binding.spCountry.adapter = adapter
        binding.spCountry.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                countryChoice = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    // Returns true when at least one field is invalid
    private fun validateFields(): Boolean {
        // Every check below runs regardless of earlier failures, so all invalid fields show their
        // error at the same time.
        var valid = true
        // Local extension that marks a field and flips the shared valid flag in one step.
        fun EditText.setErrorAndInvalidate(message: String) {
            error = message
            valid = false
        }

        binding.run {
            if (etFirstName.editText.text.isNullOrBlank()) etFirstName.editText.setErrorAndInvalidate(
                "Enter your name"
            )
            if (etLastName.editText.text.isNullOrBlank()) etLastName.editText.setErrorAndInvalidate(
                "Enter your last name"
            )
            if (etStreet.editText.text.isNullOrBlank()) etStreet.editText.setErrorAndInvalidate("Enter your street address")
            if (etZipCode.editText.text.isNullOrBlank()) etZipCode.editText.setErrorAndInvalidate("Enter your postal code")
            if (etCity.editText.text.isNullOrBlank()) etCity.editText.setErrorAndInvalidate("Enter your city")
            if (etEmail.editText.text.isNullOrBlank()) etEmail.editText.setErrorAndInvalidate("Enter your e-mail address")
            if (etEmailRepeat.editText.text.isNullOrBlank()) etEmailRepeat.editText.setErrorAndInvalidate(
                "Repeat your e-mail"
            )
            else if (etEmailRepeat.editText.text.toString() != etEmail.editText.text.toString()) etEmailRepeat.editText.setErrorAndInvalidate(
                "E-mails do not match"
            )
            if (etPhoneNumber.editText.text.isNullOrBlank()) etPhoneNumber.editText.setErrorAndInvalidate(
                "Enter your phone number"
            )
            // Length is checked on the untrimmed text, while linkEmailProvider trims it before
            // use.
            if (etPassword.editText.text.isNullOrBlank()) etPassword.editText.setErrorAndInvalidate("Enter your password")
            else if (etPassword.editText.text.length < 6) etPassword.editText.setErrorAndInvalidate("Minimum password length is 6 characters")
            if (etPasswordRepeat.editText.text.isNullOrBlank()) etPasswordRepeat.editText.setErrorAndInvalidate(
                "Repeat your password"
            )
            else if (etPasswordRepeat.editText.text.toString() != etPassword.editText.text.toString()) etPasswordRepeat.editText.setErrorAndInvalidate(
                "Passwords do not match"
            )
            if (!cbConsent.isChecked) {
                cbConsent.error = "You have to accept"
                valid = false
            }
            if (!cbDSGVO.isChecked) {
                cbDSGVO.error = "You have to accept"
                valid = false
            }
            // Short-circuits on a blank field. Otherwise validateBirthdateFromText rewrites
            // isBirthdayClicked, so for non-blank text the last test follows the typed date's own
            // age check. For example, "01.01.2000" passes, and a date 5 years back fails both
            // tests.
            if (binding.etBirthDate.editText.text.toString()
                    .isBlank() || validateBirthdateFromText(binding.etBirthDate.editText.text.toString()) || !isBirthdayClicked
            ) {
                etBirthDate.editText.setErrorAndInvalidate("Please set your birthdate (age must be over 12)")
            }
        }
        return !valid
    }

    // Returns true when the birthdate is too recent
    private fun validateBirthdateFromText(text: String): Boolean {
        // Besides returning its result, this sets isBirthdayClicked to match, so a valid typed
        // date counts as picked.
        val calendar = Calendar.getInstance()
        calendar.time = parseBirthdate(text)
        return if (calculateAge(calendar) >= 12) {
            isBirthdayClicked = true
            false
        } else {
            isBirthdayClicked = false
            true
        }
    }

    /**
     * Expects the same day.month.year pattern that showBirthDatePicker writes, e.g. "05.03.2010".
     */
    private fun parseBirthdate(text: String): Date {
        val formatter = SimpleDateFormat("dd.MM.yyyy")
        val calendar = Calendar.getInstance()
        val date = formatter.parse(text)
        calendar.time = date
        return date
    }

    /**
     * Builds the profile from the current form values. Counters start at 0, isTrainer is false,
     * and createdAt and updatedAt get the same current time.
     */
    private fun createFSUser(user: FirebaseUser) {
        // Create a new user with email and name
        val fsUser = hashMapOf(
            "city" to binding.etCity.editText.text.toString(),
            "clubId" to binding.etClubID.editText.text.toString(),
            "country" to binding.spCountry.selectedItem.toString(),
            "createdAt" to Date(),
            "dateOfBirth" to parseBirthdate(binding.etBirthDate.editText.text.toString()),
            "dayToken" to 0,
            "email" to binding.etEmail.editText.text.toString().trim(),
            "firstName" to binding.etFirstName.editText.text.toString(),
            "gender" to getGenderString(genderChoice),
            "isNewsletterActive" to binding.cbNewsletter.isChecked,
            "isTrainer" to false,
            "lastName" to binding.etLastName.editText.text.toString(),
            "mobileOS" to "android",
            "monthToken" to 0,
            "phoneNumber" to binding.etPhoneNumber.editText.text.toString().trim(),
            "postcode" to binding.etZipCode.editText.text.toString(),
            "street" to binding.etStreet.editText.text.toString(),
            "uid" to user.uid,
            "updatedAt" to Date(),
        )

        // Store the user document under the user's uid
        db.collection(Constants.FIRESTORE_USER).document(user.uid).set(fsUser)
            .addOnSuccessListener { result ->
                Log.d("RegisterActivity:create", "DocumentSnapshot added with ID: $result")
                // Closes registration before opening the main screen, so going back does not
                // return here. On failure, the error is shown and the user stays on this screen.
                finish()
                MainActivity.start(this)
            }.addOnFailureListener { e ->
                Log.w("RegisterActivity:create", "Error adding document", e)
                showToast(this, e.message)
            }
    }

    private fun showBirthDatePicker() {
        // The dialog opens on the date held in calendar; these locals are reassigned by the
        // listener when a date is accepted.
        var day: Int = calendar.get(Calendar.DAY_OF_MONTH)
        var month: Int = calendar.get(Calendar.MONTH)
        var year: Int = calendar.get(Calendar.YEAR)
        val picker = DatePicker(this)
        picker.maxDate = calendar.timeInMillis

        val dialog = DatePickerDialog(
            this,
            android.R.style.Theme_Holo_Dialog,
            { _, _year, _month, _day ->
                // perform age check here
                val selectedDate = Calendar.getInstance()
                // Starts from today and replaces only day, month and year, so the time of day is
                // now; calculateAge ignores it.
                selectedDate.set(Calendar.DAY_OF_MONTH, _day)
                selectedDate.set(Calendar.MONTH, _month)
                selectedDate.set(Calendar.YEAR, _year)

                // Only an accepted date changes calendar and the text field. A rejected date keeps
                // the previous text, shows an error and clears isBirthdayClicked, so validation
                // fails until a valid date is chosen.
                if (calculateAge(selectedDate) >= 12) {
                    // The selected date meets the minimum age requirement, update UI accordingly
                    day = _day
                    month = _month
                    year = _year
                    calendar.set(Calendar.DAY_OF_MONTH, day)
                    calendar.set(Calendar.MONTH, month)
                    calendar.set(Calendar.YEAR, _year)
                    // Month from the dialog is 0-based, hence +1; day 5 and month 2 of 2010 give
                    // "05.03.2010".
                    binding.etBirthDate.editText.setText(
                        "${(if (day < 10) "0$day" else "$day")}.${(if (month + 1 < 10) "0${month + 1}" else "${month + 1}")}.$year"
                    )
                    binding.etBirthDate.editText.error = null
                    isBirthdayClicked = true
                } else {
                    // The selected date does not meet the minimum age requirement, display an error message
                    binding.etBirthDate.editText.error =
                        "Please set your birthday (age must be over 12)"
                    isBirthdayClicked = false
                }

            },
            year,
            month,
            day
        )
        picker.maxDate = calendar.timeInMillis
        // Nothing changes until the user confirms a date, which triggers the listener above.
        dialog.show()
    }

    /**
     * Counts whole years from the year difference, subtracting one if today's day-of-year has not
     * yet reached the birth day-of-year.
     */
    private fun calculateAge(birthDate: Calendar): Int {
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR)
        // Example: today is day 100 of 2024 and the birth is day 150 of 2012; 2024 − 2012 = 12,
        // and 100 < 150 gives 11.
        if (today.get(Calendar.DAY_OF_YEAR) < birthDate.get(Calendar.DAY_OF_YEAR)) {
            age--
        }
        return age
    }

    private fun getGenderString(gender: Int): String {
        // Mirrors the order of the list in setGenderAdapter; any position other than 0 or 1
        // becomes "OTHERS".
        return when (gender) {
            0 -> "MALE"
            1 -> "FEMALE"
            else -> "OTHERS"
        }
    }
}
