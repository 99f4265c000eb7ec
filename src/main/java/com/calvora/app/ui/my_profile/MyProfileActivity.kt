/*
 * Shows the signed-in user's profile and offers editing, a newsletter toggle and account deletion.
 * onCreate loads the user's Firestore document through fetchUser, which stores it in mUser and
 * fills the fields, and enables the action controls only after that load succeeds. Deletion goes
 * through showAreYouSure, then removeUser, which deletes the auth account first and the "users"
 * document second. If the auth deletion needs a fresh login, showReLoginDialog reauthenticates
 * with email and password. onRestart reloads the document so the fields reflect edits made in the
 * edit screens.
 */
package com.calvora.app.ui.my_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuthRecentLoginRequiredException
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityMyProfileBinding
import com.calvora.app.model.Date
import com.calvora.app.model.User
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.my_bookings.MyBookingsViewModel
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import com.calvora.app.views.UEditText
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyProfileActivity : AppCompatActivity() {
    private val db = Firebase.firestore
    val auth = Firebase.auth
    /**
     * Set only by fetchUser on a successful load; reading it earlier throws
     * UninitializedPropertyAccessException, which is why the listeners that use it are attached
     * only after the load.
     */
    lateinit var mUser : User
    /**
     * Uid of the signed-in user, set at the start of fetchUser and reused by removeUser as the
     * Firestore document id.
     */
    private lateinit var mUserId: String
    private lateinit var  myBookingsViewModel: MyBookingsViewModel
    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MyProfileActivity::class.java)
            context.startActivity(intent)
        }
    }
    lateinit var binding: ActivityMyProfileBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Used by deleteUserBookings to remove the user's bookings.
        myBookingsViewModel = ViewModelProvider(this).get(MyBookingsViewModel::class.java)

        // The load runs in a coroutine so fetchUser can suspend; the UI changes go through
        // runOnUiThread because the coroutine is not on the main thread.
        GlobalScope.launch {
            if (fetchUser()) {
                runOnUiThread(
                    {
                        binding.tvEditProfile.isEnabled = true
                        binding.tvEditProfile.setTextColor(ContextCompat.getColor(this@MyProfileActivity, R.color.md_blue_600))
                        binding.tvEditAddress.setTextColor(ContextCompat.getColor(this@MyProfileActivity, R.color.md_blue_600))
                        binding.tvDeleteAccount.setTextColor(ContextCompat.getColor(this@MyProfileActivity, R.color.red))
                        binding.tvEditAddress.isEnabled = true
                        binding.cbNewsletter.isEnabled = true
                        binding.tvDeleteAccount.isEnabled = true
                        // Listeners are attached here rather than at creation, so a tap can only
                        // reach code that reads mUser after it is set.
                        binding.tvEditProfile.setOnClickListenerSafe {
                            EditPersonalInfoActivity.start(this@MyProfileActivity, mUser)
                        }
                        binding.tvEditAddress.setOnClickListenerSafe {
                            EditAddressInfoActivity.start(this@MyProfileActivity, mUser)
                        }
                        // Every toggle writes isNewsletterActive to the user's document. The first
                        // fillFields call runs before this listener exists, so the initial fill
                        // does not write. A later refetch from onRestart that changes the box does
                        // write, sending the stored value back.
                        binding.cbNewsletter.setOnCheckedChangeListener { buttonView, isChecked -> 
                            db.collection("users")
                                .document(mUser.uid)
                                .update("isNewsletterActive", isChecked)
                                .addOnSuccessListener { 
                                    Log.d("MyProfileA:update", "User updated with id ${mUser.uid}: $it")
                                }
                                .addOnFailureListener { Log.w("MyProfileA:update", "Error updating user", it) }
                        }
                        binding.tvDeleteAccount.setOnClickListenerSafe {
                            showAreYouSure()
                        }
                    }
                )
            } else  {
                // No signed-in user, a missing document, or a failed read all lead here, and the
                // screen closes after the error toast.
                runOnUiThread(
                    {
                        showToast(getString(R.string.error_retrieving_user_detail))
                        finish()
                    }
                )
            }
        }


        binding.ivBack.setOnClickListenerSafe {
            finish()
        }

    }

    /**
     * Only the positive button leads to deletion; the negative button just dismisses the dialog.
     */
    fun showAreYouSure() {
        MaterialDialog(this).show {
            title(text = "Are you sure?")
            message(text = "This action cannot be undone.")
            positiveButton(text = "Yes") { dialog ->
                removeUser()
            }
            negativeButton(text = "No") { dialog ->
                dialog.dismiss()
            }
        }
    }

    /**
     * If there is no current user, the safe calls skip everything and nothing happens.
     */
    private fun removeUser() {
        // The auth account is deleted first, and only its success triggers deletion of the
        // Firestore document. A failed auth deletion therefore leaves both the account and the
        // document in place.
        Firebase.auth.currentUser?.delete()?.addOnSuccessListener {
            db.collection("users")
                .document(mUserId)
                .delete()
                .addOnSuccessListener { _ ->
                    auth.signOut()
                    // Sign-out and the jump to the login screen happen only after the document is
                    // gone; a document failure leaves the user signed in on this screen.
                    LoginRegisterActivity.startFromLogout(this@MyProfileActivity)
                    finish()
                    Log.d("MyProfileAct:remove", "User document deleted successfully!")
                }
                .addOnFailureListener { e ->
                    showToast(getString(R.string.error_deleting_account))
                    Log.w("MyProfileAct:remove", "Error deleting user document", e)
                }
            // Logged as soon as the document delete is requested, before its result is known.
            Log.d("MyProfileAct:remove", "User account deleted.")
        }?.addOnFailureListener {
                // A recent-login failure opens the reauthentication dialog. That dialog only
                // reauthenticates, so the user has to start the deletion again afterwards. The
                // error toast below is shown in this case as well.
                if (it is FirebaseAuthRecentLoginRequiredException) {
                    showReLoginDialog()
                }
                showToast(getString(R.string.error_deleting_account))
                Log.w("MyProfileAct:remove" , "Error deleting user document", it)
        }

    }

    private fun deleteUserBookings() {
        myBookingsViewModel.removeAllBookingForUser()
    }


    /**
     * Returns true only when a current user exists and their document maps to a User. It returns
     * false for no user, a document that maps to null, or a failed read.
     */
    private suspend fun fetchUser(): Boolean {
        mUserId = auth.currentUser?.uid ?: return false
        // suspendCoroutine turns the Firestore task callbacks into a suspend result. Each branch
        // resumes exactly once, which suspendCoroutine requires.
        return suspendCoroutine { continuation ->  db.collection("users")
            .document(mUserId)
            .get()
            .addOnSuccessListener { document ->
                if (document.toObject(User::class.java) != null) {
                    // mUser is assigned and the fields are filled before resume(true), so the
                    // caller's UI block sees a loaded user.
                    mUser = document.toObject(User::class.java)!!
                    Log.d("MyProfileActivity:fetch", "UserInfo: $mUser")
                    // Task listeners added without an executor run on the main thread, so the
                    // views can be updated here directly.
                    fillFields(mUser)
                    continuation.resume(true)
                } else {
                    Log.e("MyProfileActivity:fetch", "Error adding document")
                    continuation.resume(false)
                }
            }
            .addOnFailureListener { e ->
                Log.e( "MyProfileActivity:fetch", "Error adding document", e)
                continuation.resume(false)
            } }
    }


    /**
     * Copies the user's values into the views. The name field joins first and last name with a
     * single space, and the birth date is formatted through the Date model.
     */
    fun fillFields(user: User) {
        binding.tvCityField.setText(user.city)
        binding.tvBirthDateField.setText(Date(user.dateOfBirth).dateOfBirth)
        binding.tvClubIDField.setText(user.clubId)
        binding.tvCountryField.setText(user.country)
        binding.tvEmailField.setText(user.email)
        binding.tvNameField.setText("${user.firstName} ${user.lastName}")
        binding.tvPhoneNumberField.setText(user.phoneNumber)
        binding.tvStreetField.setText(user.street)
        binding.tvZipCodeField.setText(if(user.postcode?.toLongOrNull() != null) user.postcode.toString() else user.postcode)
        // Setting isChecked here also fires the newsletter listener when that listener is already
        // attached.
        binding.cbNewsletter.isChecked = user.isNewsletterActive
    }

    /**
     * Refreshes the fields when returning to this screen, for example from the edit activities.
     * The Boolean result is ignored, so a failed reload keeps the old values on screen.
     */
    override fun onRestart() {
        try {
            GlobalScope.launch {
                fetchUser()
            }
        } catch (e: kotlin.UninitializedPropertyAccessException) {
            Log.e( "MyProfileActivity:fetch", "Error adding document", e)
            Firebase.crashlytics.recordException(e)
        }
        super.onRestart()
    }
    /**
     * The local showDialog builds the whole dialog, and the block at the end decides which thread
     * runs it.
     */
    private fun showReLoginDialog() {
        fun showDialog() {
            var mEmail: String? = null
            var mPassword: String? = null
            val dialog = MaterialDialog(this)
                .customView(
                    view = LayoutInflater.from(this).inflate(R.layout.dialog_relogin, binding.root, false),
                    scrollable = false
                )
                .cornerRadius(16f)
            val etEmail = dialog.findViewById<UEditText>(R.id.etEmail)
                .editText
            val etPass = dialog.findViewById<UEditText>(R.id.etPassword).editText
            val btnLogin = dialog.findViewById<Button>(R.id.btnLogin)
            val pb = dialog.findViewById<ProgressBar>(R.id.loading)
            // The editor actions only record trimmed input when moving to the next field.
            // Returning false keeps the keyboard's default action.
            etEmail.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (etEmail.text.isNotEmpty()) {
                        mEmail = v.text.toString().trim()
                    } else {
                        etEmail.showToast(getString(R.string.warning_field_required))
                    }
                }
                // Returning false lets the IME carry on with its normal action after this handler.
                false
            }
            etPass.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(etPass.text.isNotEmpty()) {
                        mPassword = v.text.toString().trim()
                    } else {
                        etPass.showToast(getString(R.string.warning_field_required))
                    }
                }
                false
            }
            btnLogin.setOnClickListenerSafe {


                // Both fields are read fresh on tap, so the values stored by the editor actions
                // are overwritten. Empty fields only produce a warning toast.
                if (etEmail.text.isNotEmpty() && etPass.text.isNotEmpty()) {
                    // The button is blanked and disabled while the progress bar shows, which stops
                    // a second reauthentication request from being sent during the first.
                    btnLogin.text = ""
                    pb.visibility = View.VISIBLE
                    btnLogin.isEnabled = false
                    btnLogin.isClickable = false
                    mEmail = etEmail.text.toString().trim()
                    mPassword = etPass.text.toString().trim()
                    val credential = EmailAuthProvider
                        .getCredential(mEmail!!, mPassword!!)

                    // With no current user the safe call sends nothing, and the button stays
                    // disabled with the spinner showing.
                    auth.currentUser?.reauthenticate(credential)
                        ?.addOnSuccessListener {
                            pb.visibility = View.GONE
                            Log.d("MyProfileAct:reAuth", "User re-authenticated.")
                            // On success the dialog is dismissed without restoring the button,
                            // since the dialog is no longer shown.
                            dialog.dismiss()
                        }
                        ?.addOnFailureListener { exception ->
                            btnLogin.text = getString(R.string.login)
                            pb.visibility = View.GONE
                            btnLogin.isEnabled = true
                            btnLogin.isClickable = true
                            dialog.showToast(exception.localizedMessage)
                            Log.d("MyProfileAct:reAuth", "User re-authenticate failed ${exception.localizedMessage}.")
                        }
                }
                else {
                    dialog.showToast(
                        getString(R.string.warning_field_required)
                    )
                }
            }
            dialog.show()
        }

        // Build the dialog directly when already on the handler's thread, otherwise switch to main
        try {
            // The looper thread of ContextHandler.handler is treated as the UI thread for the
            // check below.
            val uiThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    // The coroutine is launched on Dispatchers.Main. If that is already the
                    // handler's thread, the dialog is built directly; otherwise withContext
                    // switches to Main first.
                    if (Thread.currentThread() == uiThread) {
                        showDialog()
                    } else {
                        withContext(Dispatchers.Main) {
                            showDialog()
                        }
                    }
                }
                catch (e: WindowManager.BadTokenException) {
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
}
