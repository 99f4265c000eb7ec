/*
 * Sets the app language from a saved preference or the device locale and starts Firebase with a
 * Play Integrity App Check provider. It then either sends a signed-in user straight to the main
 * screen or shows a two-page onboarding flow. On the onboarding path, currentPage links the
 * continue button and back handling. Continue moves from page 0 to page 1 and then opens
 * login/register, while back steps from page 1 to page 0 before leaving. Location and Bluetooth
 * permissions are requested when onboarding appears.
 */
package com.calvora.app.ui.onboarding

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivityOnboardingBinding
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.utils.fadeIn
import com.calvora.app.utils.fadeOut
import com.calvora.app.utils.setOnClickListenerSafe
import pub.devrel.easypermissions.EasyPermissions
import java.util.Locale

class OnboardingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOnboardingBinding
    /**
     * 0 is the intro text and 1 is the list of steps; only these two values are assigned by the
     * button and back handlers.
     */
    private var currentPage = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("mainHere", "onCreate: ")

        // Runs before the layout is inflated, so the views pick up strings in the chosen locale.
        setAppLanguage()

        FirebaseApp.initializeApp(this)

        // The provider is installed before Firebase.auth is read below.
        val firebaseAppCheck = FirebaseAppCheck.getInstance()
        firebaseAppCheck.installAppCheckProviderFactory(
            PlayIntegrityAppCheckProviderFactory.getInstance()
        )

        // When a user is signed in, binding is never inflated and this activity finishes, so
        // onboarding is skipped entirely.
        if (Firebase.auth.currentUser != null) {
            MainActivity.start(this)
            finish()
        } else {
            binding = ActivityOnboardingBinding.inflate(layoutInflater)
            setContentView(binding.root)

            checkPermissions()
            binding.btnContinue.setOnClickListenerSafe {
                // The first tap reveals the steps; any later tap opens LoginRegisterActivity while
                // this activity stays on the back stack.
                if (currentPage == 0) {
                    currentPage = 1
                    showSteps()
                } else {
                    LoginRegisterActivity.start(this)
                }
            }
        }


    }

    private val RC_BLUETOOTH = 102


    private fun getDeviceLanguage(): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources.configuration.locales[0].language
        } else {
            resources.configuration.locale.language
        }
    }

    private fun setAppLanguage() {
        val sharedPreferences = getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE)
        // The saved "language" key wins, falling back to the device language; a null result
        // becomes "en".
        val savedLanguage = sharedPreferences.getString("language", getDeviceLanguage()) ?: "en"

        // Only four languages are accepted: a device language of "fr" becomes "en", while "de"
        // passes through unchanged.
        val languageCode = when (savedLanguage) {
            "en", "de", "nl", "ar" -> savedLanguage
            else -> "en"
        }

        val locale = Locale(languageCode)
        val config = Configuration().apply {
            setLocale(locale)
        }
        // Applies the new locale to this activity's resources, replacing their current
        // configuration.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    private fun showSteps() {
        binding.tvOnboardingTitle.fadeOut()
        binding.tvOnboardingDesc.fadeOut()
        binding.tvOnboardingSecondTitle.fadeIn()
        binding.clOnboardingDescFirst.fadeIn()
        binding.clOnboardingDescSecond.fadeIn()
        binding.clOnboardingDescThird.fadeIn()
    }

    /**
     * Exact mirror of showSteps, restoring the intro view.
     */
    private fun hideSteps() {
        binding.tvOnboardingTitle.fadeIn()
        binding.tvOnboardingDesc.fadeIn()
        binding.tvOnboardingSecondTitle.fadeOut()
        binding.clOnboardingDescFirst.fadeOut()
        binding.clOnboardingDescSecond.fadeOut()
        binding.clOnboardingDescThird.fadeOut()
    }

    /**
     * On page 1, back returns to the intro instead of closing the activity; only page 0 leaves.
     */
    override fun onBackPressed() {
        when (currentPage) {
            0 -> super.onBackPressed()
            1 -> {
                currentPage = 0
                hideSteps()
            }
            else -> {
                currentPage = 1
                showSteps()
            }
        }
    }

    /**
     * Returns true only when both the location set and the Bluetooth set are already granted.
     * Otherwise it requests both sets together under RC_BLUETOOTH with a rationale string and
     * returns false.
     */
    private fun checkPermissions(): Boolean {
        val permissions = arrayOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        )

        // On API 31 and above, the scan and connect permissions are added to the legacy Bluetooth
        // ones.
        val bluetoothPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN,
                android.Manifest.permission.BLUETOOTH_PRIVILEGED,
                android.Manifest.permission.BLUETOOTH_SCAN,
                android.Manifest.permission.BLUETOOTH_CONNECT,
            )
        } else {
            arrayOf(
                android.Manifest.permission.BLUETOOTH,
                android.Manifest.permission.BLUETOOTH_ADMIN,
                android.Manifest.permission.BLUETOOTH_PRIVILEGED,
            )
        }

        return if (EasyPermissions.hasPermissions(
                this, *permissions
            ) && EasyPermissions.hasPermissions(
                this, *bluetoothPermissions
            )
        ) {
            true
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_bluetooth),
                RC_BLUETOOTH,
                *bluetoothPermissions,
                *permissions
            )
            false
        }
    }

}
