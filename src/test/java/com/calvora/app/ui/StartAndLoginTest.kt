/*
 * Tests the app start and login, with the Firebase test instances reset before each test.
 * Onboarding must first ask for permissions, fade the intro into the steps on one tap and open
 * login on a later tap. A saved language and a signed-in user must lead straight to MainActivity.
 * Login must open MainActivity only for correct credentials, showing a toast for a wrong password
 * and a field error for an empty email.
 */
package com.calvora.app.ui

import android.content.Context
import android.view.View
import android.view.animation.Transformation
import android.widget.Button
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.calvora.app.R
import com.calvora.app.ui.login_register.LoginRegisterActivity
import com.calvora.app.ui.main.MainActivity
import com.calvora.app.ui.onboarding.OnboardingActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndLoginTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun reset() {
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
    }

    /** Alpha that a view's fill-after animation leaves it at. */
    private fun endAlpha(view: View): Float {
        // A view without an animation keeps full alpha.
        val animation = view.animation ?: return 1f
        val t = Transformation()
        // An animation that has not started has a negative start time. Asking for its
        // transformation once starts it, so startTime holds a real time.
        if (animation.startTime < 0) animation.getTransformation(0, t)
        // Reads the state one millisecond past the end, which is where a fill-after animation
        // stays.
        animation.getTransformation(animation.startTime + animation.duration + 1, t)
        return t.alpha
    }

    @Test
    fun launchShowsIntroThenStepsThenLogin() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val title = activity.findViewById<View>(R.id.tvOnboardingTitle)
        val steps = activity.findViewById<View>(R.id.clOnboardingDescFirst)
        val next = activity.findViewById<Button>(R.id.btnContinue)
        // Bluetooth and location are asked for first
        assertEquals(
            "android.content.pm.action.REQUEST_PERMISSIONS",
            shadowOf(activity).nextStartedActivity.action
        )

        // First tap: the title fades to alpha 0 and the steps fade to 1, and no new screen opens.
        next.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0f, endAlpha(title))
        assertEquals(1f, endAlpha(steps))
        assertNull(shadowOf(activity).nextStartedActivity)

        next.performClick()
        ShadowLooper.idleMainLooper()
        // a second tap within the safe-click interval is ignored
        assertNull(shadowOf(activity).nextStartedActivity)
        // Moves the clock two seconds ahead, past the safe-click interval, so the next tap counts.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        next.performClick()
        assertEquals(
            LoginRegisterActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
    }

    @Test
    fun launchAppliesSavedLanguageAndSkipsToMainWhenSignedIn() {
        // Saves the language under the preferences file and key that the launch test expects to be
        // applied.
        context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE).edit()
            .putString("language", "de").commit()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1")
        ShadowLooper.idleMainLooper()

        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals(
            MainActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
        // Onboarding finishes itself, leaving MainActivity as the only screen.
        assertTrue(activity.isFinishing)
    }

    private fun login(email: String, password: String): LoginRegisterActivity {
        val activity = Robolectric.buildActivity(LoginRegisterActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etUsername).setText(email)
        activity.findViewById<EditText>(R.id.etPassword).setText(password)
        activity.findViewById<Button>(R.id.btnLogin).performClick()
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun existingSignedOutAccount() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("anna@example.com", "secret1")
        // Signed out, so login must authenticate against the stored account.
        FirebaseAuth.getInstance().signOut()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun logInWithAnExistingAccountOpensMain() {
        existingSignedOutAccount()
        val activity = login("anna@example.com", "secret1")
        assertEquals(
            MainActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className
        )
        assertEquals("anna@example.com", FirebaseAuth.getInstance().currentUser?.email)
    }

    @Test
    fun logInRefusesWrongPasswordAndEmptyEmail() {
        existingSignedOutAccount()
        val wrong = login("anna@example.com", "secret2")
        assertNull(shadowOf(wrong).nextStartedActivity)
        assertEquals(context.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast())

        // An empty email is refused at the field with an error message.
        val empty = login("", "secret1")
        assertEquals(
            context.getString(R.string.invalid_username),
            empty.findViewById<EditText>(R.id.etUsername).error
        )
        // Neither attempt signed anyone in.
        assertNull(FirebaseAuth.getInstance().currentUser)
    }
}
