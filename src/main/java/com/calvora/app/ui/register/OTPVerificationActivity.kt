/*
 * Verifies a phone number by SMS code. start() passes the verification ID, resend token and phone
 * number as intent extras, and onCreate reads them back. The user can type the code and press
 * Continue, or fill the code field and have it submitted automatically. Either way the code is
 * paired with verificationID to build a credential, which signs the user in with Firebase; on
 * success the signed-in user is passed to RegisterActivity. Tapping the description resends the
 * SMS through callbacks, and onCodeSent replaces verificationID and resendTokenID so later
 * submissions match the newest request.
 */
package com.calvora.app.ui.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityOtpVerificationBinding
import com.calvora.app.utils.hideKeyboard
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import `in`.aabhasjindal.otptextview.OTPListener
import java.util.concurrent.TimeUnit

class OTPVerificationActivity : AppCompatActivity() {

  /**
   * Starts as the token from the intent and is replaced by onCodeSent each time a new code goes
   * out.
   */
  private var resendTokenID: ForceResendingToken? = null

  private lateinit var auth: FirebaseAuth

  /**
   * Falls back to an empty string when the extra is missing, so it is always set before the
   * handlers use it.
   */
  private lateinit var verificationID: String
  private lateinit var phoneNumber: String

  private lateinit var binding: ActivityOtpVerificationBinding

  companion object {
    @JvmStatic
    fun start(
        context: Context,
        verificationID: String,
        resendTokenID: ForceResendingToken,
        phoneNumber: String
    ) {
      // These keys must match the ones read in onCreate. ForceResendingToken is Parcelable, so it
      // travels as a parcelable extra.
      val intent = Intent(context, OTPVerificationActivity::class.java).apply {
        putExtra("verificationID", verificationID)
        putExtra("resendID", resendTokenID)
        putExtra("phoneNumber", phoneNumber)
      }
      context.startActivity(intent)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityOtpVerificationBinding.inflate(layoutInflater)
    setContentView(binding.root)
    auth = Firebase.auth

    verificationID = intent.getStringExtra("verificationID") ?: ""
    val resendToken = intent.getParcelableExtra<ForceResendingToken>("resendID")
    resendToken?.also {
      resendTokenID = it
    }
    phoneNumber = intent.getStringExtra("phoneNumber") ?: ""

    // The phone number is put into the string resource first, and the result is parsed as HTML so
    // any markup in the resource is shown as styled text.
    binding.tvOTPDesc.setText(
        HtmlCompat.fromHtml(getString(R.string.otp_sent_to, phoneNumber), HtmlCompat.FROM_HTML_MODE_LEGACY),
        TextView.BufferType.SPANNABLE
    )
    binding.otpView.requestFocusOTP()

    // Resends with the token passed in the intent
    binding.tvOTPDesc.setOnClickListenerSafe {
      // With an empty phone number, tapping does nothing and no request is sent.
      if (phoneNumber.isNotEmpty()) {
        resendSMSCode(resendToken)
      }
    }

    // Registration opens only once the typed code has signed the user in.
    binding.btnContinue.setOnClickListenerSafe {
      signInWithPhoneAuthCredential(PhoneAuthProvider.getCredential(verificationID, binding.otpView.otp!!))
    }

    binding.otpView.otpListener = object : OTPListener {
      override fun onInteractionListener() {
        // Continue turns on only once the code has more than five characters: five digits gives 5
        // > 5, which is false, and six gives true.
        binding.btnContinue.isEnabled = binding.otpView.otp!!.length > 5
      }

      // Fires once every box is filled, so sign-in starts without pressing Continue.
      override fun onOTPComplete(otp: String) {
        if (otp.isNotEmpty()) {
          val credential = PhoneAuthProvider.getCredential(verificationID, otp)
          signInWithPhoneAuthCredential(credential)
        }
      }
    }

    binding.clOTPLayout.setOnClickListenerSafe { hideKeyboard() }
    binding.ivToolbarLeft.setOnClickListenerSafe { finish() }
  }

  /**
   * Passed to verifyPhoneNumber in resendSMSCode, so these methods only run after a resend.
   */
  private val callbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    // Runs when Firebase verifies the number itself, for example by reading the SMS automatically.
    // The user is signed in without typing a code.
    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
      Log.d("OTPRequestActivity", "onVerificationCompleted:$credential")
      signInWithPhoneAuthCredential(credential)
    }

    // Failure types other than these three show the exception's message.
    override fun onVerificationFailed(e: FirebaseException) {
      when (e) {
        is FirebaseAuthInvalidCredentialsException -> {
          // Invalid request
          Log.w("OTPRequestActivity", "onVerificationFailed", e)
          showToast(getString(R.string.error_otp_invalid_credentials))
        }
        is FirebaseTooManyRequestsException -> {
          // The SMS quota for the project has been exceeded
          Log.w("OTPRequestActivity", "onVerificationFailed", e)
          showToast(getString(R.string.error_otp_too_many_requests))
        }
        is FirebaseAuthUserCollisionException -> {
          Log.w("OTPRequestActivity", "onVerificationFailed", e)
          showToast(getString(R.string.error_otp_account_exists))
        }
        else -> showToast(e.message)
      }
    }

    // Called when automatic SMS reading stops after the 60-second timeout set in resendSMSCode.
    override fun onCodeAutoRetrievalTimeOut(verificationId: String) {
      super.onCodeAutoRetrievalTimeOut(verificationId)
      Log.w("OTPRequestActivity", "onVerificationFailed, $verificationId")
      showToast(getString(R.string.error_otp_expired))
    }

    override fun onCodeSent(
        verificationId: String,
        token: ForceResendingToken
    ) {
      Log.d("OTPVerificationActivity", "onCodeSent:$verificationId")
      // Save verification ID and resending token so we can use them later
      verificationID = verificationId
      resendTokenID = token

    }
  }

  private fun resendSMSCode(resendTokenID: ForceResendingToken?) {
    val builder = PhoneAuthOptions
        .newBuilder(auth)
        .setPhoneNumber(phoneNumber)
        .setTimeout(60L, TimeUnit.SECONDS)
        .setActivity(this)
        .setCallbacks(callbacks)

    // With a token, Firebase treats the request as a resend to the same number. Without one, it
    // starts a new verification.
    val options = if (resendTokenID != null) {
      builder
          .setForceResendingToken(resendTokenID)
          .build()
    } else {
      builder.build()
    }
    PhoneAuthProvider.verifyPhoneNumber(options)
  }

  private fun signInWithPhoneAuthCredential(credential: PhoneAuthCredential) {
    // On success, nothing happens if the result has no user. On failure, only an invalid
    // credential, such as a wrong code, shows a toast; other errors are only logged.
    auth.signInWithCredential(credential)
        .addOnSuccessListener { task ->
          Log.d("OTPRequestActivity", "signInWithCredential:success")
          task.user?.let {
            RegisterActivity.start(this, it)
          }
        }
        .addOnFailureListener { e ->
          Log.w("OTPRequestActivity", "signInWithCredential:failure", e.cause)
          when (e) {
            is FirebaseAuthInvalidCredentialsException -> {
              showToast(getString(R.string.error_otp_invalid_credentials))
            }
          }
        }
  }
}
