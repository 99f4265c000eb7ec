/*
 * Robolectric tests of the home tab inside MainActivity. Before each test, three box documents are
 * seeded in Firestore and both location permissions are granted. Each test then launches the app
 * and checks the map, the box list with its search field, or the help dialog. openHome builds
 * MainActivity, runs the main looper so the navigation host attaches its start fragment, and
 * returns that fragment as HomeFragment; map then waits for getMapAsync on the same looper. A test
 * location is passed in the calvora.location system property, which clearLocation removes after
 * every test.
 */
package com.calvora.app.ui.home

import android.Manifest
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calvora.app.R
import com.calvora.app.ui.booking.BookingActivity
import com.calvora.app.ui.main.MainActivity
import com.google.android.gms.maps.GoogleMap
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** J2 shell with its start destination, J20 map, J21 list and search, J22 help dialog. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Before
    fun seed() {
        // Both resets run before seeding, so users and documents from an earlier test cannot
        // change the count of three boxes that the tests assert.
        FirebaseAuth.getInstance().resetForTesting()
        FirebaseFirestore.getInstance().resetForTesting()
        val boxes = FirebaseFirestore.getInstance().collection("boxes")
        // The three boxes differ in state: b1 is free, b2 is not free, and b3 has isBoxOnline
        // false and no isFree field. Names have the form "City, Name", and the assertions expect
        // the title "Mitte" for b1 and the city "Aachen" for b2.
        boxes.document("b1").set(mapOf("boxID" to "b1", "name" to "Berlin, Mitte", "latitude" to 52.52, "longitude" to 13.40, "isFree" to true))
        boxes.document("b2").set(mapOf("boxID" to "b2", "name" to "Aachen, Dom", "latitude" to 50.77, "longitude" to 6.08, "isFree" to false))
        boxes.document("b3").set(mapOf("boxID" to "b3", "name" to "Bonn", "latitude" to 50.73, "longitude" to 7.10, "isBoxOnline" to false))
        // Both location permissions are granted up front, so permission checks made while the home
        // fragment starts will pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun clearLocation() {
        // Clearing the property keeps a location set by one test from moving the camera in the
        // next test, which the default-centre test relies on.
        System.clearProperty("calvora.location")
    }

    private fun openHome(): HomeFragment {
        // setup() drives the activity to resumed. Idling the looper afterwards runs work posted
        // during start-up, such as attaching the start fragment.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main)!!
        // single() fails the test if the host holds no fragment or more than one, so the start
        // destination must be the only child.
        return host.childFragmentManager.fragments.single() as HomeFragment
    }

    private fun map(home: HomeFragment): GoogleMap {
        // The map arrives through a callback, so the looper is idled before map!! is read; if the
        // callback never runs, map!! throws.
        var map: GoogleMap? = null
        home.mMapView.getMapAsync { map = it }
        ShadowLooper.idleMainLooper()
        return map!!
    }

    @Test
    fun mainShowsTheMapWithOneMarkerPerBoxAndTheCameraOnTheDevice() {
        // The location is given as "latitude,longitude" text, so 52.5 becomes the camera latitude
        // expected below.
        System.setProperty("calvora.location", "52.5,13.4")
        val home = openHome()
        val map = map(home)

        // Markers are keyed by their tag, which is expected to be the boxID of each seeded
        // document.
        val markers = map.markers.associateBy { it.tag }
        assertEquals(setOf("b1", "b2", "b3"), markers.keys)
        assertEquals("Mitte", markers["b1"]!!.title)
        // free, paid and offline boxes get different pins
        assertEquals(3, map.markers.map { it.icon.bitmap.getPixel(56, 71) }.size)
        // A target on the given latitude at zoom 15 shows that the camera moved to the device
        // rather than staying on the default centre.
        assertEquals(52.5, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(15f, map.cameraPosition.zoom)
        assertNotNull(map.mapStyle)

        // Clicking the b2 marker should start BookingActivity with the box as JSON in the "box"
        // extra, with city Aachen taken from "Aachen, Dom".
        map.clickMarker(markers["b2"]!!)
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, started.component?.className)
        assertEquals(true, started.getStringExtra("box")!!.contains("\"city\":\"Aachen\""))
    }

    @Test
    fun withoutALocationTheCameraIsOnTheDefaultCentre() {
        // With no calvora.location set, the camera target is expected at latitude 50.0 and
        // longitude 10.5.
        val map = map(openHome())
        assertEquals(50.0, map.cameraPosition.target.latitude, 1e-9)
        assertEquals(10.5, map.cameraPosition.target.longitude, 1e-9)
    }

    @Test
    fun listSearchFindsByCityAndNameAndCancelClearsIt() {
        val home = openHome()
        val root = home.requireView()
        // btnList switches the tab to the list, which should show all three seeded boxes.
        root.findViewById<android.view.View>(R.id.btnList).performClick()
        val rv = root.findViewById<RecyclerView>(R.id.rvBox)
        assertEquals(3, rv.adapter!!.itemCount)

        // The left toolbar icon opens the search field. "aachen d" matches only b2 and "mitte"
        // only b1, so the query is expected to match case-insensitively against city and name
        // together.
        root.findViewById<android.view.View>(R.id.ivToolbarLeft).performClick()
        root.findViewById<EditText>(R.id.etSearch).setText("aachen d")
        assertEquals(1, rv.adapter!!.itemCount)
        root.findViewById<EditText>(R.id.etSearch).setText("mitte")
        assertEquals(1, rv.adapter!!.itemCount)

        // tvCancel is expected to clear the query and bring back all three items.
        root.findViewById<android.view.View>(R.id.tvCancel).performClick()
        assertEquals(3, rv.adapter!!.itemCount)

        // Robolectric does not lay views out by itself, so the list is measured and laid out by
        // hand; otherwise no view holder exists at position 0. The first row is expected to be the
        // Aachen box.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, started.component?.className)
        assertEquals(true, started.getStringExtra("box")!!.contains("\"city\":\"Aachen\""))
    }

    @Test
    fun helpDialogShowsOnFirstStartAndFromTheToolbar() {
        val home = openHome()
        // The help dialog is expected to open by itself when home first shows, before any toolbar
        // tap.
        val first = ShadowDialog.getLatestDialog()
        assertNotNull(first.findViewById(R.id.btnAgree))
        first.findViewById<android.view.View>(R.id.btnAgree).performClick()
        assertEquals(false, first.isShowing)

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        home.requireView().findViewById<android.view.View>(R.id.ivToolbarRight).performClick()
        ShadowLooper.idleMainLooper()
        val second = ShadowDialog.getLatestDialog()
        // second !== first shows that the toolbar opened a new dialog rather than reshowing the
        // one that was dismissed.
        assertEquals(true, second !== first && second.isShowing)
    }
}
