/*
 * Tests feedback and issue reports for a user who is signed up before each test and has a profile
 * in users. Feedback must respect the length limit and keep send disabled for a too-short message.
 * A sent message is stored with the user's id and full name and confirmed in a dialog. A report
 * with a gallery photo stores the box name, the user id and an uploaded image path. Without a
 * photo or without a profile, only a toast appears. Taps go through tap, so fields and buttons
 * must really be on screen.
 */
package com.calvora.app.ui.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.calvora.app.R
import com.calvora.app.ui.tap
import com.calvora.app.ui.report_issue.ReportIssueActivity
import com.calvora.app.ui.report_issue.SendReportActivity
import com.calvora.app.ui.send_feedback.SendFeedbackActivity
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAbsSpinner
import android.widget.AbsSpinner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    /**
     * The same Firestore instance the app reads, reset in signUp.
     */
    private val db = FirebaseFirestore.getInstance()
    private lateinit var uid: String

    @Before
    fun signUp() {
        FirebaseAuth.getInstance().resetForTesting()
        db.resetForTesting()
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ada@example.org", "secret1")
        idle()
        uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Profile read by both screens; the stored userName is firstName and lastName joined by a
        // space.
        db.collection("users").document(uid).set(mapOf("uid" to uid, "email" to "ada@example.org",
            "firstName" to "Ada", "lastName" to "Lo", "phoneNumber" to "+49111333"))
        idle()
    }

    /**
     * Runs the main looper two seconds ahead, so Firestore callbacks and delayed UI work finish.
     */
    private fun idle() = ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

    @Test
    fun feedbackChecksMessageThenIsStored() {
        val activity = Robolectric.buildActivity(SendFeedbackActivity::class.java).setup().get()
        idle()
        val message = activity.findViewById<EditText>(R.id.etMessage)
        val send = activity.findViewById<View>(R.id.btnSendFeedback)
        // One character over the limit read from the app's resources, so the test follows any
        // change to that limit.
        tap(message).setText("x".repeat(activity.resources.getInteger(R.integer.feedback_max_char) + 1))
        assertEquals("Character limit overpassed!", activity.findViewById<TextInputLayout>(R.id.tilMessage).error)
        tap(message).setText("Too short")
        assertFalse(send.isEnabled)

        tap(message).setText("Please add more boxes in Mitte.")
        tap(send)
        idle()
        // single() fails unless exactly one feedback document was written.
        val stored = db.collection("feedback").get().result.documents.single()
        assertEquals("Please add more boxes in Mitte.", stored.getString("message"))
        assertEquals(uid, stored.getString("userId"))
        assertEquals("Ada Lo", stored.getString("userName"))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder shows the photo
    @Config(shadows = [SameSelectionSpinner::class])
    fun reportIssueWithPickedPhoto() {
        db.collection("boxes").document("b1").set(mapOf("uid" to "b1", "boxID" to "b1", "name" to "Berlin, Mitte"))
        val photo = File.createTempFile("photo", ".jpg")
        // A real 4x4 JPEG, so the native ImageDecoder can show it.
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val report = Robolectric.buildActivity(ReportIssueActivity::class.java).setup().get()
        // Consumes the permission request, so the next started activity read is the gallery pick.
        shadowOf(report).nextStartedActivity // the camera permission request
        tap(report.findViewById<View>(R.id.ivGallery))
        val pick = shadowOf(report).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // Hands the file back as the picked image, as the gallery would.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        tap(report.findViewById<View>(R.id.btnContinue))

        // Opens the send screen with the intent the report screen started, which carries the
        // photo.
        val send = Robolectric.buildActivity(SendReportActivity::class.java, shadowOf(report).nextStartedActivity).setup().get()
        idle()
        val message = send.findViewById<EditText>(R.id.etMessage)
        tap(message).setText("The lock of box Mitte does not open.")
        tap(send.findViewById<View>(R.id.btnSendReport))
        idle()
        val issue = db.collection("issues").get().result.documents.single()
        // The relatedBoxID field holds the box's name, not its id.
        assertEquals("Berlin, Mitte", issue.getString("relatedBoxID"))
        assertEquals(uid, issue.getString("userId"))
        // The upload is read back from the path in the stored image URL and must match the photo
        // byte for byte.
        val uploaded = File(Uri.parse(issue.getString("imageURL")).path!!)
        assertTrue(uploaded.path, uploaded.path.contains("images/"))
        assertTrue(uploaded.readBytes().contentEquals(photo.readBytes()))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // ImageDecoder shows the photo
    @Config(shadows = [SameSelectionSpinner::class])
    fun reportNeedsPhotoAndProfile() {
        val context = RuntimeEnvironment.getApplication()
        fun sendReport(photo: Uri?) {
            val send = Robolectric.buildActivity(SendReportActivity::class.java,
                Intent(context, SendReportActivity::class.java).putExtra("photo_uri", photo)).setup().get()
            idle()
            tap(send.findViewById<EditText>(R.id.etMessage)).setText("The lock of box Mitte does not open.")
            tap(send.findViewById<View>(R.id.btnSendReport))
            idle()
        }
        // no photo: the user is told, nothing is written
        sendReport(null)
        assertEquals(context.getString(R.string.warning_field_required), ShadowToast.getTextOfLatestToast())
        // a photo but no profile document: the user is told, nothing is written
        db.collection("users").document(uid).delete()
        val photo = File.createTempFile("photo", ".jpg")
        photo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        sendReport(Uri.fromFile(photo))
        assertEquals(context.getString(R.string.error_retrieving_user_detail), ShadowToast.getTextOfLatestToast())
        // Neither failed attempt wrote an issue.
        assertTrue(db.collection("issues").get().result.isEmpty)
    }
}

/**
 * Robolectric's spinner reports every setSelection, even of the item already selected, where a
 * device reports none: SendReportActivity selects the reported item again from its listener.
 */
@Implements(AbsSpinner::class)
class SameSelectionSpinner : ShadowAbsSpinner() {
    @RealObject
    private lateinit var spinner: AbsSpinner

    @Implementation
    override fun setSelection(position: Int) {
        // Selecting the current position again does nothing, as on a device, so the listener's
        // re-selection triggers no further callback.
        if (position != spinner.selectedItemPosition) super.setSelection(position)
    }
}
