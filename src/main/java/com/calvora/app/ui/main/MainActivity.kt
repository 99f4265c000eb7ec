/*
 * Hosts the main screen's bottom navigation, starts device setup through OpenBoxViewModel and
 * loads the signed-in user's Firestore profile. onCreate stores a MainViewModel in the companion's
 * static mainViewModel, so other code can read it only after this activity has been created once.
 * The profile load is a coroutine bridged to Firestore callbacks. A user whose birthdate puts them
 * under 12 gets a dialog that cannot be dismissed and sends them to the profile editor.
 */
package com.calvora.app.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityMainBinding
import com.calvora.app.model.User
import com.calvora.app.ui.my_profile.EditPersonalInfoActivity
import com.calvora.app.ui.open_box.OpenBoxViewModel
import com.calvora.app.ui.open_box.OpenBoxViewModelFactory
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.handleException
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

class MainActivity : AppCompatActivity() {
    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Each onCreate reassigns the shared static to this activity's ViewModel, so a recreated
        // activity replaces the earlier reference.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Must run after mainViewModel is assigned, since this is the first call made on it.
        mainViewModel.prepareNetComponent(this)

        // The ViewModel comes from this activity's ViewModelStore, so it survives configuration
        // changes and the initialized check below can see a device set up before recreation.
        val openBoxViewModel: OpenBoxViewModel =
            ViewModelProvider(this, OpenBoxViewModelFactory()).get(OpenBoxViewModel(this).javaClass)
        val navView: BottomNavigationView = binding.navView

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        navView.setupWithNavController(navController)

        // A null LiveData value fails the == true test, so an unset state is treated as not
        // initialized and leads to initBlueID.
        if (openBoxViewModel.isBlueIDInitialized.value == true) {
            Log.i(
                "MainActivity:onCreate",
                "mobile device is initialized. mobile info: ${openBoxViewModel.blueIDMobileDevice.value?.deviceId}"
            )
        } else {
            Log.i(
                "MainActivity:onCreate",
                "mobile device not initialized yet"
            )
            openBoxViewModel.initBlueID(this@MainActivity)
        }

        // lifecycleScope cancels this when the activity is destroyed, and the Boolean result is
        // discarded.
        lifecycleScope.launch { fetchUser() }
    }

    /**
     * Returns false at once when nobody is signed in. Otherwise it suspends until the Firestore
     * read finishes, and exactly one of the two listeners resumes it.
     */
    private suspend fun fetchUser(): Boolean {
        val auth = Firebase.auth
        val db = Firebase.firestore

        val uid = auth.currentUser?.uid ?: return false

        return suspendCoroutine { continuation: Continuation<Boolean> ->
            db.collection("users").document(uid).get()
                .addOnSuccessListener { documentSnapshot: DocumentSnapshot ->
                    val status: Boolean =
                        if (documentSnapshot.toObject(User::class.java)
                            != null
                        ) {
                            // Non-null here because the same snapshot converted to a non-null
                            // object in the check above, which is what mUser!! below relies on.
                            val mUser: User? = documentSnapshot.toObject(User::class.java)
                            Log.d("MainActivity:fetch", "UserInfo: $mUser")
                            val date = Calendar.getInstance()
                            date.time = Date()
                            // The cutoff is the current moment moved back 12 years, so a birthdate
                            // one day after that instant counts as under 12.
                            date.add(Calendar.YEAR, -12)
                            // Users registered as younger than 12 are asked to update their birthday
                            if (mUser!!.dateOfBirth.after(date.time)) {
                                showBirthdayUpdateDialog(mUser)
                            }
                            // Analytics is tagged with the uid only when the profile document
                            // converted successfully.
                            Firebase.analytics.setUserId(uid)
                            true
                        } else {
                            // A missing document, or one that does not map to User, resumes the
                            // coroutine with false.
                            Log.e("MainActivity:fetch", "Error adding document")
                            false
                        }
                    continuation.resume(status)
                }
                .addOnFailureListener { e: Exception ->
                    Log.e("MainActivity:fetch", "Error adding document", e)
                    continuation.resume(false)
                }
        }
    }

    /**
     * Returns true only when both permission groups are already held. Otherwise it requests them
     * and returns false, so the user's answer is not part of the return value.
     */
    private fun checkPermissions(): Boolean {
        val coarseFineLocationPerms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val bluetoothPerms = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_PRIVILEGED,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        val coarseFineLocationPermGranted = EasyPermissions.hasPermissions(this, *coarseFineLocationPerms)
        val bluetoothPermsGranted = EasyPermissions.hasPermissions(this, *bluetoothPerms)

        return if (coarseFineLocationPermGranted && bluetoothPermsGranted) {
            // Already have permission, do the thing
            true
        } else {
            // Do not have permissions, request them now
            val rationale = getString(R.string.permission_bluetooth)
            // Both arrays are spread into a single request under RC_BLUETOOTH, so the location
            // permissions appear twice in the list.
            EasyPermissions.requestPermissions(this, rationale, RC_BLUETOOTH, *bluetoothPerms, *coarseFineLocationPerms)
            false
        }
    }

    /**
     * Launches on the Main dispatcher and compares the running thread with the looper thread of
     * ContextHandler.handler. Both branches build the same dialog, and the second one switches to
     * Main first. Because cancel and outside-touch are disabled, only the positive button closes
     * the dialog, and it opens EditPersonalInfoActivity with this user and true.
     */
    fun showBirthdayUpdateDialog(mUser: User) {
        try {
            val handlerThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (Thread.currentThread() == handlerThread) {
                        MaterialDialog(this@MainActivity).apply {
                            title(R.string.dialog_birthday_update_title)
                            message(
                                text = getString(R.string.dialog_birthday_update_message)
                            )
                            positiveButton(R.string.go_to_my_profile) {
                                EditPersonalInfoActivity.start(this@MainActivity, mUser, true)
                            }
                            setCancelable(false)
                            setCanceledOnTouchOutside(false)
                            show()
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            MaterialDialog(this@MainActivity).apply {
                                title(R.string.dialog_birthday_update_title)
                                message(
                                    text = getString(R.string.dialog_birthday_update_message)
                                )
                                positiveButton(R.string.go_to_my_profile) {
                                    EditPersonalInfoActivity.start(this@MainActivity, mUser, true)
                                }
                                setCancelable(false)
                                setCanceledOnTouchOutside(false)
                                show()
                            }
                        }
                    }
                } catch (ex: WindowManager.BadTokenException) {
                    handleException("WindowManager.BadTokenException", ex)
                } catch (ex: IllegalArgumentException) {
                    handleException("IllegalArgumentException", ex)
                } catch (ex: NullPointerException) {
                    handleException("NullPointerException", ex)
                } catch (ex: Exception) {
                    handleException("Exception", ex)
                }
            }
        } catch (ex: Exception) {
            handleException("Exception", ex)
        }
    }

    companion object {
        private const val RC_FINE_COARSE_LOCATION = 101
        private const val RC_BLUETOOTH = 102

        @JvmStatic
        lateinit var mainViewModel: MainViewModel

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
