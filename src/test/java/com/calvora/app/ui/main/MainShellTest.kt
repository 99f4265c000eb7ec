/*
 * Robolectric tests of MainActivity's shell. signIn creates and signs in a user before each test.
 * profileBornYearsAgo writes that user's users document with a birth date moved back by a number
 * of years. launch builds MainActivity and idles the main looper, so its start-up work has run
 * before the assertions, including the age check that the second test expects.
 */
package com.calvora.app.ui.main

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calvora.app.R
import com.calvora.app.ui.my_profile.EditPersonalInfoActivity
import com.calvora.app.ui.settings.SettingsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

/** J2: the bottom navigation switches tabs; a profile younger than 12 must update the birthday. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun signIn() {
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        // Creating the account also signs the user in. Idling the looper completes that call, so
        // currentUser is set when profileBornYearsAgo reads its uid.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("kid@example.com", "secret1")
        ShadowLooper.idleMainLooper()
    }

    private fun profileBornYearsAgo(years: Int) {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Adding a negative year count moves today back: 5 gives a birthday five years ago, under
        // the age of 12, and 30 gives one well over it.
        val born = Calendar.getInstance().apply { add(Calendar.YEAR, -years) }.time
        FirebaseFirestore.getInstance().collection("users").document(uid)
            .set(mapOf("uid" to uid, "firstName" to "Kim", "dateOfBirth" to born))
    }

    private fun launch(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun bottomNavigationOpensTheSettingsTab() {
        // At age 30 no birthday dialog is expected, so the tab switch runs on a plain shell.
        profileBornYearsAgo(30)
        val activity = launch()
        // Setting selectedItemId acts like a tap on the settings item; the nav host should then
        // hold only a SettingsFragment.
        activity.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        assertTrue(host.childFragmentManager.fragments.single() is SettingsFragment)
    }

    @Test
    fun aProfileYoungerThanTwelveHasToUpdateTheBirthday() {
        profileBornYearsAgo(5)
        val activity = launch()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(dialog.isShowing)
        // The positive button is expected to start EditPersonalInfoActivity with isMandatory true.
        // The extra defaults to false, so a missing extra fails the test.
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(EditPersonalInfoActivity::class.java.name, next.component?.className)
        assertTrue(next.getBooleanExtra("isMandatory", false))
    }
}
