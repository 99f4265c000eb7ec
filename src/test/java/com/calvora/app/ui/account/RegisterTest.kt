/*
 * Walks registration from the login screen through the phone-code request, the code check and the
 * registration form, and checks the forgot-password screen. Each screen is built with Robolectric
 * from the intent the previous one started, taken with nextStartedActivity, so the steps must run
 * in order. The one-time code is read from the last log message under its log tag and typed into
 * the code view. The final sign-in with email and password checks that the form added those
 * credentials to the account the phone code created.
 */
package com.calvora.app.ui.account

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.utils.Constants
import org.robolectric.shadows.ShadowDialog
import android.widget.EditText
import android.widget.TextView
import com.calvora.app.R
import com.calvora.app.ui.tap
import com.calvora.app.databinding.ActivityRegisterBinding
import com.calvora.app.ui.forgot_pw.ForgotPWActivity
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.ui.register.OTPRequestActivity
import com.calvora.app.ui.register.OTPVerificationActivity
import com.calvora.app.ui.register.RegisterActivity
import com.calvora.app.views.UEditText
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import `in`.aabhasjindal.otptextview.OtpTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        // Both singletons are reset so no account or document from another test is present.
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
    }

    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    @Test
    fun registerByPhoneCodeThenForm() {
        // Seeds another user's phone number so that the first number typed under the +41 prefix
        // collides with it.
        FirebaseFirestore.getInstance().collection("users").document("old")
            .set(mapOf("phoneNumber" to "+41111222"))
        val login = Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get()
        tap(login.findViewById<Button>(R.id.btnRegister))
        val request = Robolectric.buildActivity(
            OTPRequestActivity::class.java, shadowOf(login).nextStartedActivity
        ).setup().get()
        val phone = request.findViewById<UEditText>(R.id.etPhoneNumber).editText
        val next = request.findViewById<Button>(R.id.btnContinue)
        // the prefix picker: Switzerland
        tap(request.findViewById<View>(R.id.clCountryCode))
        idle()
        val prefixes = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvPrefixPicker)
        // countryCodes holds pairs whose first element is the dialling prefix; if +41 is absent,
        // indexOfFirst gives -1, the view holder lookup returns null and the !! fails.
        val swiss = Constants.CountryCodeRepository.countryCodes.indexOfFirst { it.first == "+41" }
        (prefixes.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(swiss, 0) // the sheet peeks: scroll its row up
        idle()
        tap(prefixes.findViewHolderForAdapterPosition(swiss)!!.itemView)
        idle()

        // a number already in users is refused
        tap(phone).setText("111222")
        tap(next)
        idle()
        assertEquals(context.getString(R.string.error_otp_account_exists), ShadowToast.getTextOfLatestToast())

        tap(phone).setText("111333")
        tap(next)
        idle()
        // The code request must log a message naming the full number it went to; the message is
        // also passed to assertTrue so a failure shows it.
        val sms = ShadowLog.getLogsForTag("AuthStandIn").last().msg
        assertTrue(sms, sms.contains("sent to +41111333"))
        // Takes the six digits after "SMS code " in the log message; no match fails on the !!.
        val code = Regex("SMS code (\\d{6})").find(sms)!!.groupValues[1]
        val verify = Robolectric.buildActivity(
            OTPVerificationActivity::class.java, shadowOf(request).nextStartedActivity
        ).setup().get()
        // The code view's first child is the EditText that receives the digits.
        val otp = verify.findViewById<OtpTextView>(R.id.otp_view).getChildAt(0) as EditText

        // a wrong code is refused
        tap(otp).setText(if (code == "000000") "111111" else "000000")
        idle()
        assertEquals(context.getString(R.string.error_otp_invalid_credentials), ShadowToast.getTextOfLatestToast())
        // and Continue checks it too: registration does not open
        ShadowToast.reset()
        tap(verify.findViewById<Button>(R.id.btnContinue))
        idle()
        assertEquals(context.getString(R.string.error_otp_invalid_credentials), ShadowToast.getTextOfLatestToast())
        // null means Continue started no screen.
        assertNull(shadowOf(verify).nextStartedActivity)

        // The right code signs in at once, so currentUser is set before the form opens.
        tap(otp).setText(code)
        idle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val register = Robolectric.buildActivity(
            RegisterActivity::class.java, shadowOf(verify).nextStartedActivity
        ).setup().get()
        // Binds the generated binding to the already inflated root, the first child of the content
        // view, so its fields are the screen's own views.
        val b = ActivityRegisterBinding.bind(register.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // The form arrives with the verified number filled in.
        assertEquals("+41111333", b.etPhoneNumber.editText.text.toString())
        // The two passwords differ so the first submit is refused.
        listOf(b.etFirstName to "Ada", b.etLastName to "Lo", b.etStreet to "Hauptstr. 1", b.etZipCode to "10115",
            b.etCity to "Berlin", b.etEmail to "ada@example.org", b.etEmailRepeat to "ada@example.org",
            b.etPassword to "secret1", b.etPasswordRepeat to "secret2", b.etBirthDate to "01.02.1990")
            .forEach { (field, text) -> tap(field.editText).setText(text) }
        // Both consent checkboxes are ticked before either submit, so only the password repeat
        // differs between the two.
        tap(b.cbConsent)
        tap(b.cbDSGVO)

        // a repeat that doesn't match shows its message and nothing is written
        tap(b.btnRegister)
        idle()
        assertEquals("Passwords do not match", b.etPasswordRepeat.editText.error)
        assertEquals(context.getString(R.string.warning_field_required), ShadowToast.getTextOfLatestToast())

        tap(b.etPasswordRepeat.editText).setText("secret1")
        tap(b.btnRegister)
        idle()
        // The users document is keyed by the uid from the phone sign-in.
        val doc = FirebaseFirestore.getInstance().collection("users").document(uid).get().result
        assertEquals("ada@example.org", doc.getString("email"))
        assertEquals("+41111333", doc.getString("phoneNumber"))
        assertEquals(MainActivity::class.java.name, shadowOf(register).nextStartedActivity.component?.className)
        // Signing out and back in with email and password yields the same uid, so the form's
        // credentials belong to the phone-created account.
        FirebaseAuth.getInstance().signOut()
        FirebaseAuth.getInstance().signInWithEmailAndPassword("ada@example.org", "secret1")
        idle()
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
    }

    @Test
    fun forgotPasswordSendsResetMail() {
        val login = Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get()
        tap(login.findViewById<TextView>(R.id.tvForgotPassword))
        val forgot = Robolectric.buildActivity(
            ForgotPWActivity::class.java, shadowOf(login).nextStartedActivity
        ).setup().get()
        val email = forgot.findViewById<UEditText>(R.id.etEmail).editText
        val send = forgot.findViewById<Button>(R.id.btnForgot)

        // The send button is enabled only while the text looks like an email address; idle() lets
        // the check after each edit run.
        tap(email).setText("not-an-address")
        idle()
        assertFalse(send.isEnabled)
        tap(email).setText("ada@example.org")
        idle()
        assertTrue(send.isEnabled)
        tap(send)
        idle()
        // passwordResetEmails records each address a reset mail went to; exactly one is expected.
        assertEquals(listOf("ada@example.org"), FirebaseAuth.getInstance().passwordResetEmails)
        // A confirmation dialog must be showing after sending.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
    }
}
