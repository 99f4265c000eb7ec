/*
 * Lets a user request a password reset email. Typing in the email field sends the text to the
 * login view model for validation, and its form state enables or disables the send button.
 * Pressing the button asks Firebase Authentication to send the email. The result is shown in a
 * dialog holding either a confirmation or the error message.
 */
package com.calvora.app.ui.forgot_pw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityForgotPwactivityBinding
import com.calvora.app.ui.login.loginVM.LoginViewModel
import com.calvora.app.ui.login.loginVM.LoginViewModelFactory
import com.calvora.app.utils.afterTextChanged
import com.calvora.app.utils.setOnClickListenerSafe

class ForgotPWActivity: AppCompatActivity() {

    private lateinit var binding: ActivityForgotPwactivityBinding
    private lateinit var loginViewModel: LoginViewModel

    companion object{
        @JvmStatic
        fun start(context: Context){
            val intent = Intent(context, ForgotPWActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPwactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The login view model is used here only for email validation; resetPWDataChanged below
        // pushes new form state into loginFormState.
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory())[LoginViewModel::class.java]
        loginViewModel.loginFormState.observe(this) {
            val loginState = it?:return@observe
            binding.btnForgot.isEnabled = loginState.isDataValid
            if (loginState.usernameError != null) {
                // usernameError holds a string resource id, which is resolved here into the
                // field's error text.
                binding.etEmail.editText.error = getString(loginState.usernameError)
            }
        }

        // Every edit revalidates the current text, so the button state follows the field while the
        // user types.
        binding.etEmail.editText.afterTextChanged {
            loginViewModel.resetPWDataChanged(binding.etEmail.editText.text.toString() )
        }

        binding.btnForgot.setOnClickListenerSafe {
            sendPWResetEmail(binding.etEmail.editText.text.toString())
        }

        binding.ivToolbarLeft.setOnClickListenerSafe { finish() }

    }

    /**
     * Both outcomes end in the same dialog: success uses the default confirmation text, and
     * failure passes the exception message, which becomes the string "null" if it has none.
     */
    private fun sendPWResetEmail(email: String){
        Firebase.auth.sendPasswordResetEmail(email)
            .addOnSuccessListener {
                showForgotPrompt()
                Log.d("ForgotPWActivity", "Email sent.")
            }
            .addOnFailureListener {
                showForgotPrompt(it.message.toString())
                Log.e("ForgotPWActivity", it.message.toString())
            }
    }

    private fun showForgotPrompt(promptMsg: String = getString(R.string.reset_password_sent)){
        // The dialog is skipped if the activity is already finishing, because the Firebase
        // callback can arrive after the user has left the screen.
        if (!isFinishing) {
            MaterialDialog(this).show {
                title(R.string.reset_password)
                message(text = promptMsg)
                positiveButton(text = "OK") {
                    dismiss()
                }
            }
        }
    }
}
