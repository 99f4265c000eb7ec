/*
 * Collects a photo for an issue report. onCreate starts the back-camera preview if the camera
 * permission is held, or asks for it first. A photo then comes either from takePhoto, which writes
 * a JPEG into the cache directory, or from the gallery picker. Both routes end in showPhoto, which
 * stores the Uri, swaps the live preview for the still image and enables Continue. Continue passes
 * photoUri on to SendReportActivity.
 */
package com.calvora.app.ui.report_issue

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.calvora.app.databinding.ActivityReportIssueBinding
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import java.io.File
import java.util.UUID

/**
 * The photo for an issue report: taken with the camera or picked from the gallery, previewed, and
 * passed on to SendReportActivity.
 */
class ReportIssueActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReportIssueBinding
    /**
     * Set only after the camera is bound; until then takePhoto returns at once.
     */
    private var imageCapture: ImageCapture? = null
    /**
     * Holds either a file Uri from the camera or a content Uri from the gallery, whichever came
     * last.
     */
    private var photoUri: Uri? = null

    /**
     * Result launchers must be registered before the activity starts, hence field initializers. A
     * cancelled pick delivers null and changes nothing.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { showPhoto(it) }
    }

    /**
     * A denied permission leaves the camera off, and the gallery remains the only source.
     */
    private val requestCamera = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) startCamera()
    }

    companion object {
        private const val TAG = "ReportIssueActivity"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ReportIssueActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReportIssueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Continue stays disabled until showPhoto has a photo, so photoUri is set whenever it is
        // tapped.
        binding.btnContinue.isEnabled = false
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            requestCamera.launch(Manifest.permission.CAMERA)
        }

        binding.ibTakePhoto.setOnClickListenerSafe { takePhoto() }
        binding.ivGallery.setOnClickListenerSafe { pickImage.launch("image/*") }
        binding.btnContinue.setOnClickListenerSafe { SendReportActivity.start(this, photoUri) }
        binding.ivToolbarLeft.setOnClickListenerSafe { finish() }
    }

    /**
     * Binds the back camera's preview and capture to this screen; without a camera the gallery
     * remains.
     */
    private fun startCamera() {
        try {
            val providerFuture = ProcessCameraProvider.getInstance(this)
            // The listener runs on the main executor because it touches the binding's views and
            // binds to this lifecycle; the future is complete by then, so get does not wait.
            providerFuture.addListener({
                try {
                    val preview = Preview.Builder().build()
                    preview.setSurfaceProvider(binding.pvCamera.surfaceProvider)
                    val capture = ImageCapture.Builder().build()
                    val provider = providerFuture.get()
                    // unbindAll drops any earlier binding first, so a repeated startCamera does
                    // not add use cases on top of old ones.
                    provider.unbindAll()
                    provider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, capture)
                    // Stored only after binding succeeds; if binding throws, imageCapture stays
                    // null and the shutter does nothing.
                    imageCapture = capture
                } catch (e: Exception) {
                    handleException(TAG, e)
                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            handleException(TAG, e)
        }
    }

    private fun takePhoto() {
        val capture = imageCapture ?: return
        // A random name per shot means earlier captures in the cache are not overwritten.
        val file = File(cacheDir, "${UUID.randomUUID()}.jpg")
        capture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(this),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // The saved file is shown by its file Uri, the same path as a gallery pick.
                    showPhoto(Uri.fromFile(file))
                }

                override fun onError(exception: ImageCaptureException) {
                    showToast(exception.message)
                }
            })
    }

    private fun showPhoto(uri: Uri) {
        // A later photo or pick replaces the stored Uri; the shutter and the gallery stay active.
        photoUri = uri
        binding.ivPreview.setImageURI(uri)
        binding.ivPreview.visibility = View.VISIBLE
        // The preview view is only hidden; the camera stays bound to the lifecycle.
        binding.pvCamera.visibility = View.GONE
        binding.btnContinue.isEnabled = true
    }
}
