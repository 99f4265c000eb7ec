/*
 * Checks the settings tab and the screens it leads to: navigation from each settings row, logout,
 * password change, language choice, the FAQ list and the contact and policy texts.
 * SettingsFragment is hosted in a bare AppCompatActivity so its rows can be tapped without the
 * main screen, and each tap is checked through the intent the host started. Tests that need an
 * account call signUp first, which creates one with a minimal users document and returns its uid.
 * The other tests run with no account after the reset.
 */
package com.calvora.app.ui.account

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.ui.tap
import com.calvora.app.databinding.ActivityChangePwactivityBinding
import com.calvora.app.ui.change_language.ChangeLanguageActivity
import com.calvora.app.ui.change_pw.ChangePWActivity
import com.calvora.app.ui.contact.ContactActivity
import com.calvora.app.ui.faq.FAQActivity
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.ui.onboarding.OnboardingActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.calvora.app.ui.my_profile.MyProfileActivity
import com.calvora.app.ui.policy_terms.PolicyAndTermsActivity
import com.calvora.app.ui.report_issue.ReportIssueActivity
import com.calvora.app.ui.send_feedback.SendFeedbackActivity
import com.calvora.app.ui.settings.SettingsFragment
import com.calvora.app.ui.webview.WebViewActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun reset() {
        // Both singletons are reset before each test, so an account only exists where a test calls
        // signUp.
        auth.resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
    }

    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /**
     * Creates the account and waits for it with idle(), then writes a users document holding only
     * uid, email and first name.
     */
    private fun signUp(): String {
        auth.createUserWithEmailAndPassword("ada@example.org", "secret1")
        idle()
        val uid = auth.currentUser!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(mapOf("uid" to uid, "email" to "ada@example.org", "firstName" to "Ada"))
        idle()
        return uid
    }

    @Test
    fun settingsRowsOpenTheirScreensAndLogoutSignsOut() {
        signUp()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow attaches the fragment before the next line, so its rows are found through the
        // host's findViewById.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, SettingsFragment()).commitNow()
        // Privacy policy and terms both open WebViewActivity, so terms is checked apart from the
        // map, by the title the opened screen shows.
        val rows = mapOf(
            R.id.itvMyProfile to MyProfileActivity::class.java, R.id.itvChangeLanguage to ChangeLanguageActivity::class.java,
            R.id.itvChangePassword to ChangePWActivity::class.java, R.id.itvSendFeedback to SendFeedbackActivity::class.java,
            R.id.itvContactCalvoRa to ContactActivity::class.java, R.id.itvFAQ to FAQActivity::class.java,
            R.id.itvReport to ReportIssueActivity::class.java, R.id.itvPrivacyPolicy to WebViewActivity::class.java,
        )
        for ((id, screen) in rows) {
            tap(host.findViewById<View>(id))
            // nextStartedActivity removes the intent it returns, so each round sees only the
            // screen its own row started.
            assertEquals(screen.name, shadowOf(host).nextStartedActivity.component?.className)
        }
        tap(host.findViewById<View>(R.id.itvTerms))
        // The terms row must pass a title that the WebView screen shows.
        val terms = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals(context.getString(R.string.terms_conditions), terms.findViewById<TextView>(R.id.tvWebViewTitle).text.toString())

        // Logout must both sign out and open the login screen.
        tap(host.findViewById<View>(R.id.btnLogout))
        idle()
        assertNull(auth.currentUser)
        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }

    @Test
    fun changePasswordChecksFormThenUpdates() {
        val uid = signUp()
        val activity = Robolectric.buildActivity(ChangePWActivity::class.java).setup().get()
        // Binds the generated binding to the inflated root, the first child of the content view.
        val b = ActivityChangePwactivityBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        tap(b.etCurrentPassword.editText).setText("secret1")
        tap(b.etNewPassword.editText).setText("better2")
        // A repeat that differs from the new password is refused with a field error on the repeat.
        tap(b.etRepeatPassword.editText).setText("better3")
        tap(b.btnRegister)
        idle()
        assertEquals("Passwords do not match", b.etRepeatPassword.editText.error)

        // a wrong current password is refused by the re-authentication
        tap(b.etCurrentPassword.editText).setText("wrong12")
        tap(b.etRepeatPassword.editText).setText("better2")
        tap(b.btnRegister)
        idle()
        // The toast shows the auth error message as raised, and the screen stays open.
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)

        tap(b.etCurrentPassword.editText).setText("secret1")
        tap(b.btnRegister)
        idle()
        // The screen finishes only after re-authentication and the update succeed.
        assertTrue(activity.isFinishing)
        // the new password is kept by the auth account only, not in the user document
        assertNull(FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("user_password"))
        auth.signOut()
        // Signing in with the new password yields the same uid.
        auth.signInWithEmailAndPassword("ada@example.org", "better2")
        idle()
        assertEquals(uid, auth.currentUser?.uid)
    }

    @Test
    fun languageChoiceIsSaved() {
        val activity = Robolectric.buildActivity(ChangeLanguageActivity::class.java).setup().get()
        idle()
        // Position 1 of the spinner is the choice that must store the code "de".
        activity.findViewById<Spinner>(R.id.spLanguage).setSelection(1)
        idle()
        tap(activity.findViewById<View>(R.id.tvSave))
        // On save the choice is stored under the key "language" in the private preferences file
        // "MyAppPreferences", and MainActivity is started.
        assertEquals("de", context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).getString("language", null))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // the next start shows the launch screen and then the Settings tab in German
        val launch = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertEquals("Willkommen bei CalvoRa", launch.findViewById<TextView>(R.id.tvOnboardingTitle).text.toString())
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("Einstellungen", main.findViewById<BottomNavigationView>(R.id.nav_view).menu.findItem(R.id.navigation_settings).title.toString())
    }

    @Test
    fun faqKeepsOneAnswerOpen() {
        val activity = Robolectric.buildActivity(FAQActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvFAQ)
        // Looks up the laid-out row at position i; the !! fails if that row is not on screen.
        fun row(i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView
        tap(row(0))
        idle()
        tap(row(1))
        idle()
        // Opening row 1 closes row 0: a closed row's arrow sits at 90 degrees and an open one at
        // 270.
        assertEquals(90f, row(0).findViewById<View>(R.id.ivArrow).rotation)
        assertEquals(270f, row(1).findViewById<View>(R.id.ivArrow).rotation)
    }

    @Test
    fun contactAndPolicyScreensShowTheirTexts() {
        val contact = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        // The support email line must have some text.
        assertTrue(contact.findViewById<TextView>(R.id.tvSupportEmail).text.isNotBlank())
        val terms = Robolectric.buildActivity(PolicyAndTermsActivity::class.java,
            android.content.Intent(context, PolicyAndTermsActivity::class.java).putExtra("startTerms", true)).setup().get()
        assertEquals(context.getString(R.string.terms_desc), terms.findViewById<TextView>(R.id.tvPolicyTerms).text.toString())
    }
}
