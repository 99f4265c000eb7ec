/*
 * Starts the backend and trust-center servers over one shared lock-ticket store and points the app
 * at them through system properties, unless those are already set. It then runs LaunchSession
 * under JUnit, so Robolectric opens OnboardingActivity, prints its visible texts and writes a
 * screenshot. After printing any failure traces and stopping both servers, the process exits 0
 * only if that session passed.
 */
package com.calvora.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calvora.app.ui.onboarding.OnboardingActivity
import com.calvora.stubs.BackendServer
import com.calvora.stubs.LockTicketStore
import com.calvora.stubs.TrustCenterServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

/**
 * The app's start in its host: Robolectric launches OnboardingActivity as a phone's launcher would
 * and this prints what the screen shows (README: the start command).
 */
object Launcher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        val backend = BackendServer(LockTicketStore.shared()).start()
        // A property given on the command line wins. Otherwise the base URL is the local backend's
        // URL with a trailing slash added.
        if (System.getProperty("calvora.baseUrl") == null) System.setProperty("calvora.baseUrl", backend.url + "/")
        val trustCenter = TrustCenterServer(LockTicketStore.shared()).start()
        if (System.getProperty("calvora.trustCenterUrl") == null) System.setProperty("calvora.trustCenterUrl", trustCenter.url)
        val result = JUnitCore.runClasses(LaunchSession::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        trustCenter.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchSession {
    @Test
    fun launch() {
        // setup() takes the activity to resumed, and visible() attaches its window, so the views
        // are laid out before they are read and drawn.
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().visible().get()
        printScreen(activity)
        val root = activity.window.decorView
        // The size comes from that layout. With GraphicsMode NATIVE, drawing into this bitmap
        // yields real pixels for the PNG.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}

fun printScreen(activity: Activity) {
    println("== ${activity.javaClass.simpleName} ==")
    fun walk(view: View) {
        // isShown is false when this view or any ancestor is hidden, so returning here skips whole
        // hidden subtrees.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            // Views without an id print as "[-]" before their text.
            val id = if (view.id != View.NO_ID) activity.resources.getResourceEntryName(view.id) else "-"
            println("[$id] ${view.text}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
    }
    walk(activity.window.decorView)
}
