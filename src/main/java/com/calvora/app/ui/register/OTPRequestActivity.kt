/*
 * Takes a phone number typed after a chosen country prefix and checks Firestore's users collection
 * for an account with that number. Only when no account matches does it start Firebase phone
 * verification. The verification callbacks do one of two things: sign in directly when Firebase
 * verifies the number without user input, or open OTPVerificationActivity with the verification
 * id, resend token and full number once a code is sent. phoneNumber is written in the continue
 * handler before verification starts and is read later by onCodeSent. A bottom-sheet picker
 * changes the prefix, and isCountryPickerVisible keeps the arrow icon's rotation in step with the
 * sheet.
 */
package com.calvora.app.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.bottomsheets.setPeekHeight
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityOtpRequestBinding
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.Constants
import com.calvora.app.utils.afterTextChanged
import com.calvora.app.utils.handleException
import com.calvora.app.utils.hideKeyboard
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OTPRequestActivity : AppCompatActivity() {
    private lateinit var binding: ActivityOtpRequestBinding
    /**
     * Flipped by rotateArrow both when the picker opens and when it is dismissed, so it follows
     * the sheet's state only while those calls stay paired.
     */
    private var isCountryPickerVisible = false
    /**
     * Prepended to the typed digits with no separator, e.g. "+49" and "1701234567" give
     * "+491701234567".
     */
    private var countryCodePrefix = "+49"
    private lateinit var auth: FirebaseAuth
    /**
     * Starts as an empty string rather than null; onCodeSent overwrites it together with
     * resendToken.
     */
    private var storedVerificationId: String? = ""
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * Built in the continue click handler and read by onCodeSent, so it must be assigned before
     * verifyPhoneNumber runs.
     */
    private var phoneNumber = ""

    companion object {
        private const val TAG = "OTPRequestActivity"

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, OTPRequestActivity::class.java)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOtpRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = Firebase.auth

        binding.run {

            clOTPLayout.setOnClickListenerSafe { hideKeyboard() }

            clCountryCode.setOnClickListenerSafe { showCountryCodePicker() }

            etPhoneNumber.editText.setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // Returning false below reports the Done action as not consumed, after the
                        // continue click has already been triggered.
                        btnContinue.callOnClick()
                    }
                }
                false
            }

            etPhoneNumber.editText.afterTextChanged {
                // Counts the raw, untrimmed text: "12" keeps the button disabled, "123" enables
                // it.
                btnContinue.isEnabled = it.length > 2
            }

            btnContinue.setOnClickListenerSafe {
                // The spinner is hidden in the complete listener once the Firestore query ends,
                // whether it succeeded or failed, not when verification finishes.
                loading.visibility = View.VISIBLE
                hideKeyboard()
                phoneNumber = countryCodePrefix + etPhoneNumber.editText.text.toString().trim()

                val db = Firebase.firestore
                // Exact string match, so stored numbers only match if they use the same
                // prefix-plus-digits form built above.
                db.collection("users").whereEqualTo("phoneNumber", phoneNumber).get()
                    .addOnSuccessListener { documents ->
                        if (documents.isEmpty) {
                            // The 60-second timeout bounds automatic code retrieval, and
                            // setActivity binds the verification flow to this activity.
                            val options = PhoneAuthOptions.newBuilder(auth)
                                .setPhoneNumber(phoneNumber)
                                .setTimeout(60L, TimeUnit.SECONDS)
                                .setActivity(this@OTPRequestActivity)
                                .setCallbacks(callbacks)
                                .build()
                            PhoneAuthProvider.verifyPhoneNumber(options)
                        } else {
                            this@OTPRequestActivity.showToast(getString(R.string.error_otp_account_exists))
                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.w(TAG, "signInWithCredential:failure", exception)
                        // The query's failure message is shown as is; no verification is started.
                        this@OTPRequestActivity.showToast(exception.message)
                    }
                    .addOnCompleteListener {
                        loading.visibility = View.GONE
                    }

            }

            ivToolbarLeft.setOnClickListenerSafe { finish() }
        }

    }

    /**
     * Created during construction and passed to every verification request from this activity.
     */
    private val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            Log.d(TAG, "onVerificationCompleted:$credential")
            // Reached when Firebase verifies the number without a typed code, which skips the
            // verification screen.
            signInWithPhoneAuthCredential(credential)
        }

        override fun onVerificationFailed(e: FirebaseException) {
            // These three exception types are logged and toasted with their own message. Any other
            // FirebaseException shows its message.
            when (e) {
                is FirebaseAuthInvalidCredentialsException -> {
                    Log.w(TAG, "onVerificationFailed", e)
                    showToast(getString(R.string.error_otp_invalid_credentials))
                }
                is FirebaseTooManyRequestsException -> {
                    Log.w(TAG, "onVerificationFailed", e)
                    showToast(getString(R.string.error_otp_too_many_requests))
                }
                is FirebaseAuthUserCollisionException -> {
                    Log.w(TAG, "onVerificationFailed", e)
                    showToast(getString(R.string.error_otp_account_exists))
                }
                else -> showToast(e.message)
            }
        }

        override fun onCodeSent(
            verificationId: String,
            token: PhoneAuthProvider.ForceResendingToken
        ) {
            Log.d(TAG, "onCodeSent:$verificationId")
            // This activity is not finished, so returning from the verification screen lands back
            // here.
            OTPVerificationActivity.start(this@OTPRequestActivity, verificationId, token, phoneNumber)

            storedVerificationId = verificationId
            resendToken = token
        }
    }

    private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
        // Passing the activity scopes the listener, so it is removed when the activity stops.
        auth.signInWithCredential(credential).addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Log.d(TAG, "signInWithCredential:success")

                val user = task.result?.user
            } else {
                Log.w(TAG, "signInWithCredential:failure", task.exception)
                // Other failure types are only logged, with no message shown to the user.
                if (task.exception is FirebaseAuthInvalidCredentialsException) {
                    showToast(getString(R.string.error_otp_invalid_credentials))
                }
            }
        }
    }

    private fun showCountryCodePicker() {
        // Called again from onDismiss, so the arrow turns back whenever the sheet closes,
        // including after a country is picked.
        rotateArrow()

        fun showDialog() {
            val dialog =
                MaterialDialog(this, BottomSheet())
                    .customView(
                        view = LayoutInflater.from(this)
                            .inflate(R.layout.fragment_country_code_picker, binding.root, false),
                        dialogWrapContent = true
                    )
                    .setPeekHeight(literal = setMaxHeightPercentage())
                    .cornerRadius(literalDp = 16.toFloat())
                    .onDismiss {
                        rotateArrow()
                    }

            // A tap on a country sets the prefix and dismisses the sheet, which fires onDismiss.
            dialog.findViewById<RecyclerView>(R.id.rvPrefixPicker)
                .adapter = CountryPrefixAdapter(
                Constants.CountryCodeRepository.countryCodes,
            ) { country, _ ->
                setCountryCodePrefix(country)
                dialog.dismiss()
            }
            dialog.show()
        }

        try {
            // The thread behind ContextHandler's handler looper is compared against the current
            // thread inside the coroutine.
            val uiThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // Show directly when already on the handler's thread, otherwise switch to Main
                    if (Thread.currentThread() == uiThread) {
                        showDialog()
                    } else {
                        withContext(Dispatchers.Main) {
                            showDialog()
                        }
                    }
                } catch (e: WindowManager.BadTokenException) {
                    // These catches pass failures from building or showing the sheet to
                    // handleException instead of letting them escape the coroutine, e.g. a
                    // BadTokenException when the window is no longer valid.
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
            // Covers failures before the coroutine starts, such as reading the handler's looper.
            handleException("Exception", e)
        }
    }

    private fun setCountryCodePrefix(country: Pair<String, String>) {
        // Only the first element of the pair is used; it is both displayed and stored as the
        // prefix.
        binding.tvCountryPrefix.text = country.first
        countryCodePrefix = country.first
    }

    private fun rotateArrow() {
        // rotationBy is relative, so an open (-180) followed by a close (+180) returns the arrow
        // to its starting angle.
        if (isCountryPickerVisible) {
            binding.ivArrow.animate().rotationBy(180f).start()
            isCountryPickerVisible = false
        } else {
            binding.ivArrow.animate().rotationBy(-180f).start()
            isCountryPickerVisible = true
        }
    }

    private fun setMaxHeightPercentage(): Int {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Forty percent of the display height in pixels, multiplied before dividing: 2000 gives
        // 800, and 1999 gives 799 because integer division truncates.
        val maxPercentage = displayMetrics.heightPixels * 40 / 100
        return maxPercentage
    }

}
