/*
 * Changes the signed-in user's Firebase password after the user re-enters the current one.
 * onCreate closes the screen with a toast if no user is signed in, then wires taps. A save tap
 * first validates the three fields locally, then reauthenticates with the email and current
 * password. Only when that succeeds does updatePassword send the new password. The screen closes
 * on success; on either failure the Firebase error message is shown as a toast and the screen
 * stays open.
 */
package com.calvora.app.ui.change_pw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityChangePwactivityBinding
import com.calvora.app.utils.hideKeyboard
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast

class ChangePWActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangePwactivityBinding
    private val auth = Firebase.auth
    /**
     * Holds the signed-in user's uid, copied in by validateUserID.
     */
    private var mUserID = ""

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, ChangePWActivity::class.java)
            context.startActivity(starter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePwactivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before any listener is set, so a signed-out user sees the error toast and the
        // activity is told to finish.
        if (!validateUserID()) {
            showToast(this, getString(R.string.error_change_pw_user))
            finish()
        }

        binding.clChangePW.setOnClickListenerSafe {
            hideKeyboard(this)
        }

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }

        binding.btnRegister.setOnClickListenerSafe {
            if (fieldsHasError()) {
                showToast(this, getString(R.string.warning_field_required))
                return@setOnClickListenerSafe
            }

            // Both values are trimmed before use, so surrounding spaces are not sent to Firebase.
            val currentPassword = binding.etCurrentPassword.editText.text.toString().trim()
            val newPassword = binding.etNewPassword.editText.text.toString().trim()

            // If the user signed out meanwhile, the tap is ignored without a message.
            val user = auth.currentUser ?: return@setOnClickListenerSafe
            val email = user.email
            if (email == null) {
                showToast(this, getString(R.string.error_change_pw_user))
                return@setOnClickListenerSafe
            }

            // Firebase may reject a password change when the last sign-in is not recent, so the
            // current password is verified by reauthenticating first. This also checks that the
            // typed current password is correct.
            val credential = EmailAuthProvider.getCredential(email, currentPassword)
            user.reauthenticate(credential).addOnCompleteListener { reauthTask ->
                if (!reauthTask.isSuccessful) {
                    Log.w(
                        "ChangePWActivity:update",
                        "Current password verification failed",
                        reauthTask.exception
                    )
                    showToast(this, reauthTask.exception?.message)
                    return@addOnCompleteListener
                }
                // Runs only after a successful reauthentication, inside its completion callback.
                updatePassword(newPassword)
            }
        }
    }

    private fun updatePassword(newPassword: String) {
        run {
            val user = auth.currentUser
            // The user is read again here; if there is no current user, the safe calls skip the
            // update and no callback or toast follows.
            user?.updatePassword(newPassword)
                ?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        Log.d("ChangePWActivity:update", "PW successfully updated")
                        // Closes only on success, so the user can correct the input and retry
                        // after a failure.
                        finish()
                    } else {
                        Log.w(
                            "ChangePWActivity:update",
                            "PW update task failed",
                            task.exception
                        )
                        showToast(this, task.exception?.message)
                    }
                }
        }
    }

    private fun validateUserID(): Boolean {
        // Returns true and stores the uid when a user is signed in, otherwise false.
        auth.currentUser?.uid?.let { currentUserID ->
            mUserID = currentUserID
            return true
        } ?: return false

    }

    /**
     * Checks every rule without stopping early, so all bad fields get flagged at once. A later
     * check overwrites an earlier message on the same field. For example, an empty new-password
     * field first gets "Enter your password", then the length message.
     */
    private fun fieldsHasError(): Boolean {
        var hasError = false

        if (binding.etCurrentPassword.editText.text.isBlank()) {
            binding.etCurrentPassword.editText.error = "Enter your password"
            hasError = true
        }

        if (binding.etNewPassword.editText.text.isBlank()) {
            binding.etNewPassword.editText.error = "Enter your password"
            hasError = true
        }

        if (binding.etRepeatPassword.editText.text.isBlank()) {
            binding.etRepeatPassword.editText.error = "Enter your password"
            hasError = true
        }

        // Length counts raw characters including spaces, so "      " (six spaces) passes this
        // check but was already flagged as blank.
        if (binding.etCurrentPassword.editText.text.length < 6) {
            binding.etCurrentPassword.editText.error = "Minimum password length is 6 characters"
            hasError = true
        }

        if (binding.etNewPassword.editText.text.length < 6) {
            binding.etNewPassword.editText.error = "Minimum password length is 6 characters"
            hasError = true
        }

        if (binding.etRepeatPassword.editText.text.length < 6) {
            binding.etRepeatPassword.editText.error = "Minimum password length is 6 characters"
            hasError = true
        }

        // Compares untrimmed text, so "abc123 " and "abc123" count as a mismatch.
        if (
            binding.etNewPassword.editText.text.toString() !=
            binding.etRepeatPassword.editText.text.toString()
        ) {
            binding.etNewPassword.editText.error = "Passwords do not match"
            binding.etRepeatPassword.editText.error = "Passwords do not match"
            hasError = true
        }

        return hasError
    }
}
