/*
 * Drives the profile screens against a signed-in account whose users document is written before
 * each test. Setup creates the account and its document, idling the main looper after each write.
 * openProfile then waits until loading finishes, and each test reads the users document back
 * through get().result after idle() to check what a screen saved. The edit screens are built from
 * the intent the profile screen started, so a test taps the profile control first and then takes
 * that intent with nextStartedActivity. The delete test shortens the allowed sign-in age and
 * sleeps past it to force the re-login path.
 */
package com.calvora.app.ui.account

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calvora.app.R
import com.calvora.app.ui.tap
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.my_profile.EditAddressInfoActivity
import com.calvora.app.ui.my_profile.EditPersonalInfoActivity
import com.calvora.app.ui.my_profile.MyProfileActivity
import com.calvora.app.views.UEditText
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ProfileTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val auth = FirebaseAuth.getInstance()
    /**
     * All tests read and write documents in this collection, keyed by the signed-up user's uid.
     */
    private val users = FirebaseFirestore.getInstance().collection("users")
    private lateinit var uid: String

    @Before
    fun signUp() {
        // Both singletons are reset before the new account is made, so every test starts from one
        // user and one document.
        auth.resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        auth.createUserWithEmailAndPassword("ada@example.org", "secret1")
        idle()
        // currentUser is read only after idle() has let the sign-up finish; the !! fails the setup
        // if it has not.
        uid = auth.currentUser!!.uid
        // The newsletter flag starts false, so one tap on the checkbox must turn it true.
        users.document(uid).set(mapOf("uid" to uid, "email" to "ada@example.org", "firstName" to "Ada",
            "lastName" to "Lo", "phoneNumber" to "+49111333", "street" to "Hauptstr. 1", "postcode" to "10115",
            "city" to "Berlin", "country" to "Germany", "dateOfBirth" to Date(631152000000), "isNewsletterActive" to false))
        idle()
    }

    /**
     * Each call advances the Robolectric clock by two seconds and runs the main-looper tasks due
     * by then.
     */
    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    /** The profile loads its user on a background coroutine: idle until its controls are enabled. */
    private fun openProfile(): MyProfileActivity {
        // The enabled delete control is taken as the sign that loading is done: up to 500 rounds
        // of a 20 ms sleep plus idle(), about ten seconds of real time, before the test fails.
        val profile = Robolectric.buildActivity(MyProfileActivity::class.java).setup().get()
        repeat(500) {
            if (profile.binding.tvDeleteAccount.isEnabled) return profile
            Thread.sleep(20)
            idle()
        }
        throw AssertionError("profile not loaded")
    }

    /**
     * Returns the EditText inside the UEditText with this id; a view of another type under that id
     * throws a ClassCastException.
     */
    private fun text(activity: Activity, id: Int) = activity.findViewById<UEditText>(id).editText

    @Test
    fun profileShowsUserAndSavesNewsletter() {
        val profile = openProfile()
        // The name field joins the stored first and last names with one space.
        assertEquals("Ada Lo", profile.binding.tvNameField.text.toString())
        assertEquals("+49111333", profile.binding.tvPhoneNumberField.text.toString())
        // There is no save button here: the tap alone must write the flag, which the read after
        // idle() checks.
        tap(profile.findViewById<CheckBox>(R.id.cbNewsletter))
        idle()
        assertEquals(true, users.document(uid).get().result.getBoolean("isNewsletterActive"))
    }

    @Test
    fun editPersonalInfoChecksThenSaves() {
        val profile = openProfile()
        tap(profile.binding.tvEditProfile)
        // nextStartedActivity removes the intent it returns, so the edit screen gets the extras
        // the profile screen put there.
        val edit = Robolectric.buildActivity(EditPersonalInfoActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // An empty first name must be refused on save with both a field error and a toast.
        tap(text(edit, R.id.etFirstName)).setText("")
        tap(edit.findViewById<View>(R.id.tvSave))
        idle()
        assertEquals("Enter your name", text(edit, R.id.etFirstName).error)
        assertEquals(context.getString(R.string.warning_field_required), ShadowToast.getTextOfLatestToast())

        tap(text(edit, R.id.etFirstName)).setText("Ida")
        // The second save also fills the email repeat field with the stored email before the
        // document is checked.
        tap(text(edit, R.id.etEmailRepeat)).setText("ada@example.org")
        tap(edit.findViewById<View>(R.id.tvSave))
        idle()
        assertEquals("Ida", users.document(uid).get().result.getString("firstName"))
    }

    @Test
    fun editAddressSaves() {
        val profile = openProfile()
        tap(profile.binding.tvEditAddress)
        val edit = Robolectric.buildActivity(EditAddressInfoActivity::class.java, shadowOf(profile).nextStartedActivity).setup().get()
        // The address screen opens prefilled from the users document.
        assertEquals("Hauptstr. 1", text(edit, R.id.etStreet).text.toString())
        tap(text(edit, R.id.etStreet)).setText("Nebenstr. 2")
        tap(text(edit, R.id.etCity)).setText("Potsdam")
        tap(edit.findViewById<View>(R.id.tvSave))
        idle()
        assertEquals("Nebenstr. 2", users.document(uid).get().result.getString("street"))
        assertEquals("Potsdam", users.document(uid).get().result.getString("city"))
        assertEquals(context.getString(R.string.saved_successful), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAccountAfterReLogin() {
        // With a three-second limit and a 3100 ms sleep, the setup's sign-in is already too old
        // when the first delete is confirmed.
        auth.setRecentLoginMaxAgeMillis(3000)
        Thread.sleep(3100)
        val profile = openProfile()
        // Taps delete, then the positive button of the newest dialog, which must be a
        // MaterialDialog or the cast fails.
        fun confirmDelete() {
            tap(profile.binding.tvDeleteAccount)
            idle()
            tap((ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE))
            idle()
        }
        // too old a sign-in: nothing removed, the re-login dialog asks for the password
        confirmDelete()
        assertEquals(context.getString(R.string.error_deleting_account), ShadowToast.getTextOfLatestToast())
        // After the failed attempt the newest dialog is the re-login one, not the confirmation.
        val relogin = ShadowDialog.getLatestDialog()
        tap(relogin.findViewById<UEditText>(R.id.etEmail).editText).setText("ada@example.org")
        tap(relogin.findViewById<UEditText>(R.id.etPassword).editText).setText("secret1")
        tap(relogin.findViewById<Button>(R.id.btnLogin))
        idle()
        // A successful re-login closes the dialog.
        assertTrue(!relogin.isShowing)

        confirmDelete()
        // The second attempt, with a fresh sign-in, signs out, removes the users document and
        // returns to the login screen.
        assertNull(auth.currentUser)
        assertTrue(!users.document(uid).get().result.exists())
        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
    }
}
