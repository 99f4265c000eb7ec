/*
 * Signs the user in and links to registration and password reset. A login tap sends the raw field
 * text to LoginViewModel for validation. The form-state observer then shows field errors or, when
 * the form is valid, starts sign-in. The result observer opens MainActivity and closes this screen
 * on success, or shows the error as a toast. Registration and reset open their own screens and
 * leave this one in place.
 */
package com.calvora.app.ui.login_register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.calvora.app.R
import com.calvora.app.ui.forgot_pw.ForgotPWActivity
import com.calvora.app.ui.login.loginVM.LoginViewModel
import com.calvora.app.ui.login.loginVM.LoginViewModelFactory
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.ui.register.OTPRequestActivity
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast

/**
 * E-mail and password sign-in, and the way to registration.
 */
class LoginRegisterActivity : AppCompatActivity() {

    private lateinit var loginViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_register)

        val etUsername = findViewById<EditText>(R.id.etUsername)
        val etPassword = findViewById<EditText>(R.id.etPassword)

        // The factory builds the ViewModel only the first time; the provider returns the existing
        // one for this activity afterwards.
        loginViewModel = ViewModelProvider(this, LoginViewModelFactory())[LoginViewModel::class.java]

        // The fields are checked on each tap; only a valid form is sent to sign-in.
        loginViewModel.loginFormState.observe(this) {
            // Errors are only ever set here, one per state, matching the single error in each
            // LoginFormState.
            val loginState = it ?: return@observe
            loginState.usernameError?.let { error -> etUsername.error = getString(error) }
            loginState.passwordError?.let { error -> etPassword.error = getString(error) }
            if (loginState.isDataValid) {
                // The username is trimmed here too, matching the trimmed check in the ViewModel;
                // the password is sent exactly as typed.
                loginViewModel.login(etUsername.text.toString().trim(), etPassword.text.toString())
            }
        }

        loginViewModel.loginResult.observe(this) {
            val loginResult = it ?: return@observe
            // success carries the uid. A result with neither a uid nor an error leaves the screen
            // unchanged.
            if (loginResult.success != null) {
                MainActivity.start(this)
                finish()
            } else if (loginResult.error != null) {
                // error holds a string resource id, resolved here for the toast.
                showToast(this, getString(loginResult.error))
            }
        }

        findViewById<Button>(R.id.btnLogin).setOnClickListenerSafe {
            // Untrimmed text goes in; the ViewModel trims the username itself for the e-mail
            // check.
            loginViewModel.loginDataChanged(etUsername.text.toString(), etPassword.text.toString())
        }

        findViewById<Button>(R.id.btnRegister).setOnClickListenerSafe { OTPRequestActivity.start(this) }

        findViewById<TextView>(R.id.tvForgotPassword).setOnClickListenerSafe { ForgotPWActivity.start(this) }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginRegisterActivity::class.java))
        }

        /**
         * After sign-out: a new task, so back cannot return to the signed-in screens.
         */
        @JvmStatic
        fun startFromLogout(context: Context) {
            // FLAG_ACTIVITY_CLEAR_TASK takes effect only together with NEW_TASK: the existing task
            // is cleared and this screen becomes its root.
            val intent = Intent(context, LoginRegisterActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
        }
    }
}
