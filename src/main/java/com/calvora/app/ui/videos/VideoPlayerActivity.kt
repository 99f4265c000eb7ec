/*
 * Plays one video passed in as JSON, and lets the user download it to or delete it from shared
 * Downloads storage. The starting intent is built by start, which serialises the video with Gson,
 * and onCreate reads it back, picks a local file or the remote URL, and builds an ExoPlayer. The
 * download icon goes through a storage permission check and then either queues a DownloadManager
 * request or offers a delete dialog, depending on whether the file exists. Playback position is
 * saved and restored across recreation, and lifecycle callbacks stop, re-prepare and release the
 * single player instance.
 */
package com.calvora.app.ui.videos

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.BadTokenException
import android.widget.MediaController
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.gson.Gson
import com.calvora.app.R
import com.calvora.app.databinding.ActivityVideoPlayerBinding
import com.calvora.app.model.Video
import com.calvora.app.utils.ContextHandler
import com.calvora.app.utils.fadeIn
import com.calvora.app.utils.fadeOut
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import pub.devrel.easypermissions.EasyPermissions
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds one player and one video for its whole lifetime; every lifecycle override below uses the
 * lateinit player, so it must be built in onCreate first.
 */
class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityVideoPlayerBinding
    /**
     * Intent extra key; it has to match the literal "video" that start writes.
     */
    private val argVideo = "video"
    private lateinit var mVideo: Video
    private lateinit var player: SimpleExoPlayer
    private var mediaControls: MediaController? = null
    /**
     * Restored playback state; on a fresh launch the position is 0 and the state is STATE_READY,
     * so no seek happens and playback starts at once.
     */
    private var currentPlaybackPosition: Long = 0
    private var currentWindowIndex = C.INDEX_UNSET
    private var playbackState = Player.STATE_READY


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing or parses to null, onCreate returns here, before any view text,
        // player or listener is set up.
        mVideo =
            Gson().fromJson(intent.getStringExtra(argVideo), Video::class.java) ?: return


        binding.tvVideoCategoryTitle.text = mVideo.category
        binding.tvVideoItemTitle.text = mVideo.name

        // Must run after mVideo is set, because it builds the local file path from the video's
        // category and name.
        val playUri = prepareVideoURI()

        player = SimpleExoPlayer.Builder(this).build()
        binding.playerView.player = player
        val mediaItem = MediaItem.fromUri(playUri)
        player.setMediaItem(mediaItem)
        player.prepare()
        // Seeks only when a nonzero position is held; a position of 0 leaves the player at its
        // default start.
        if (currentPlaybackPosition.toInt() != 0)
            player.seekTo(currentWindowIndex, currentPlaybackPosition)
        // Starts playing automatically only when the saved state equals STATE_READY, which is also
        // the default value.
        player.playWhenReady = playbackState == Player.STATE_READY;
        if (mediaControls == null) {
            mediaControls = MediaController(this)
            mediaControls!!.setAnchorView(binding.root)
        }

        // Keeps the custom toolbar in step with the player's own controls: it shows when the
        // controls show and hides when they hide.
        binding.playerView.setControllerVisibilityListener { visibility ->
            when (visibility) {
                View.VISIBLE -> {
                    binding.vToolbar.fadeIn()
                }
                else -> binding.vToolbar.fadeOut()

            }
        }


        prepareGestureDetector()

        binding.ivToolbarRight.setOnClickListenerSafe {
            checkDownloadPermission()
        }
        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }


    }

    /**
     * Prefers the downloaded copy when it exists at the Downloads path and falls back to the
     * remote URL; it also sets the toolbar icon so the same button reads as downloaded or
     * download.
     */
    private fun prepareVideoURI(): Uri {
        return if (videoPath().exists()) {
                    binding.ivToolbarRight.setImageResource(R.drawable.ic_downloaded)
                    Uri.parse(videoPath().path)
                } else {
                    binding.ivToolbarRight.setImageResource(R.drawable.ic_download)
                    Uri.parse(mVideo.videoURL)
                }
    }

    /**
     * Queues a system download into Downloads/<category>/<name>.mp4, the same relative path that
     * videoPath checks, so a finished download is found as local on the next launch. The enqueue
     * id is not kept.
     */
    private fun initiateVideoDownload() {
        val downloadManager =
            getSystemService(DOWNLOAD_SERVICE) as DownloadManager
        val videoUri = Uri.parse(mVideo.videoURL)
        val request = DownloadManager.Request(videoUri)
        request.setTitle("Downloading Video")
        request.setDescription("Please wait while the video is downloading.")
        request.setDestinationInExternalPublicDir(
            Environment.DIRECTORY_DOWNLOADS, "${mVideo.category}/${mVideo.name}.mp4"
        )
        // Start the download
        Log.d("VideoPlayerAc:download", "Video download")
        downloadManager.enqueue(request)

    }

    /**
     * Deletes the local copy at videoPath and only logs the outcome; the toolbar icon and the
     * current player source stay as they are.
     */
    fun initiateVideoRemove() {
        Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        val videoFile = File(videoPath().path)
        if (videoFile.exists()) {
            val deleted = videoFile.delete()
            if (deleted) {
                // Video file deleted successfully
                Log.d("VideoPlayerAc:download", "Video deleted")

            } else {
                // Video file deletion failed
                Log.d("VideoPlayerAc:download", "Video delete failed")
            }
        } else {
            // Video file does not exist
            Log.d("VideoPlayerAc:download", "Video delete failed")
        }

    }

    companion object {
        const val PERMISSION_REQUEST_CODE = 123

        /**
         * Serialises the video to JSON with Gson under the "video" key; onCreate parses it back
         * with the same library.
         */
        @JvmStatic
        fun start(context: Context, video: Video) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra("video", Gson().toJson(video))
            context.startActivity(intent)
        }
    }

    /**
     * Below API 33 the action runs only once both storage permissions are held, and otherwise they
     * are requested with PERMISSION_REQUEST_CODE. From API 33 on, no permission is checked. In
     * every granted path an existing file leads to the delete dialog, and a missing one starts a
     * download.
     */
    private fun checkDownloadPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            val write = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val read = Manifest.permission.READ_EXTERNAL_STORAGE
            val perms = arrayOf(write, read)
            if (EasyPermissions.hasPermissions(this, *perms)) {
                // Already have permission, do the thing
                if (videoPath().exists()) {
                    showRemoveDialog()
                } else {
                    initiateVideoDownload()
                }
            } else {
                // Do not have permissions, request them now
                EasyPermissions.requestPermissions(
                    this, getString(
                        R.string.need_permission_storage
                    ), PERMISSION_REQUEST_CODE, *perms
                )
            }
        } else {
            if (videoPath().exists()) {
                showRemoveDialog()
            } else {
                initiateVideoDownload()
            }
        }
    }

    /**
     * Builds the file path afresh on each call from the public Downloads directory, e.g. category
     * "Yoga" and name "Intro" give Downloads/Yoga/Intro.mp4.
     */
    private fun videoPath() =
        File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)}/${mVideo.category}/${mVideo.name}.mp4")

    private fun prepareGestureDetector() {
        val gestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true for the down event makes the detector keep tracking the gesture,
                // so onFling can fire.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Positive diffY means the finger moved down the screen; e.g. from y=200 to
                    // y=350 is 150 pixels, over the 100 limit, and with a vertical speed of 1500
                    // pixels per second the activity finishes.
                    val diffY = e2.y - e1.y

                    if (diffY > 100 && abs(velocityY) > 1000) {
                        finish()
                        return true
                    }

                    return false
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return super.onSingleTapUp(e)
                }
            })

        // A fast downward swipe on the player closes the screen
        binding.playerView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false lets PlayerView still handle the same touch, so taps keep toggling
            // its controls while the detector only watches.
            return@setOnTouchListener false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        // Only the first result is checked; in the request order that is WRITE_EXTERNAL_STORAGE,
        // so a granted write with a denied read still proceeds.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults[0]
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted, proceed with your logic
            if (videoPath().exists()) {
                showRemoveDialog()
            } else {
                initiateVideoDownload()
            }
        } else {
            // Permission denied, display a message to the user
            showPermissionPrompt()
        }
        // The super call runs after the local handling; it is not what passes the result to
        // EasyPermissions.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These three keys are the ones onRestoreInstanceState reads back.
        outState.putLong("current_position", player.currentPosition)
        outState.putInt("playback_state", player.playbackState)
        outState.putInt("current_window_index", player.currentWindowIndex)
    }

    override fun onRestoreInstanceState(
        savedInstanceState: Bundle
    ) {
        super.onRestoreInstanceState(savedInstanceState)
        if (savedInstanceState != null) {
            currentPlaybackPosition = savedInstanceState.getLong("current_position")
            // The restored state only fills the field here; playWhenReady was already set in
            // onCreate from the default value.
            playbackState = savedInstanceState.getInt("playback_state")
            currentWindowIndex = savedInstanceState.getInt("current_window_index")
            // This runs after onCreate has built the player, so the saved place is sought here.
            player.seekTo(currentWindowIndex, currentPlaybackPosition)
        }

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the toolbar and any other orientation shows it again, apart from the
        // controller visibility listener.
        if (newConfig.orientation == ORIENTATION_LANDSCAPE)
            binding.vToolbar.fadeOut()
        else
            binding.vToolbar.fadeIn()
    }

    override fun onPause() {
        // stop() halts playback and frees media resources; the player needs prepare() again before
        // it can play, which onResume does.
        player.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing while the player is still prepared, as after onCreate.
        player.prepare()
    }

    override fun onDestroy() {
        // Release must come last; after it the player cannot be prepared or used again.
        player.release()
        super.onDestroy()
    }

    /**
     * Shows a confirm dialog whose positive button deletes the local file. The coroutine runs on
     * Dispatchers.Main and compares the current thread with the looper thread of
     * ContextHandler.handler. Both branches build the same dialog, and the second wraps it in
     * withContext(Dispatchers.Main).
     */
    private fun showRemoveDialog() {
        try {
            val handlerThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (Thread.currentThread() == handlerThread) {
                        MaterialDialog(this@VideoPlayerActivity).show {
                            title(R.string.dialog_remove_video_title)
                            message(text = getString(R.string.dialog_remove_video_message))
                            positiveButton(R.string.confirm) { dialog ->
                                initiateVideoRemove()
                                dialog.dismiss()
                            }
                            negativeButton(R.string.cancel) { dialog ->
                                dialog.dismiss()
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            MaterialDialog(this@VideoPlayerActivity).show {
                                title(R.string.dialog_remove_video_title)
                                message(text = getString(R.string.dialog_remove_video_message))
                                positiveButton(R.string.confirm) { dialog ->
                                    initiateVideoRemove()
                                    dialog.dismiss()
                                }
                                negativeButton(R.string.cancel) { dialog ->
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                } catch (e: BadTokenException) {
                    // Errors raised while showing the dialog, such as a BadTokenException when the
                    // window is gone, are passed to handleException with a label instead of being
                    // rethrown.
                    handleException("WindowManager.BadTokenException", e)
                } catch (e: IllegalArgumentException) {
                    handleException("IllegalArgumentException", e)
                } catch (e: NullPointerException) {
                    handleException("NullPointerException", e)
                } catch (e: Exception) {
                    handleException("Exception", e)
                }
            }

        } catch (e: Exception) {
            // This outer catch covers only reading the handler thread and launching the coroutine,
            // not failures inside the coroutine.
            handleException("Exception", e)
        }
    }

    /**
     * Tells the user the storage permission is needed after a denial, with only an OK button. It
     * uses the same thread check and error handling as showRemoveDialog.
     */
    private fun showPermissionPrompt() {
        try {
            val handlerThread = ContextHandler.handler.looper.thread
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (Thread.currentThread() == handlerThread) {
                        MaterialDialog(this@VideoPlayerActivity).show {
                            title(R.string.permission_required)
                            message(text = getString(R.string.need_permission_storage))
                            positiveButton(text = "OK") { dialog -> dialog.dismiss() }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            MaterialDialog(this@VideoPlayerActivity).show {
                                title(R.string.permission_required)
                                message(text = getString(R.string.need_permission_storage))
                                positiveButton(text = "OK") { dialog -> dialog.dismiss() }
                            }
                        }
                    }
                } catch (e: BadTokenException) {
                    handleException("WindowManager.BadTokenException", e)
                } catch (e: IllegalArgumentException) {
                    handleException("IllegalArgumentException", e)
                } catch (e: NullPointerException) {
                    handleException("NullPointerException", e)
                } catch (e: Exception) {
                    handleException("Exception", e)
                }
            }
        } catch (e: Exception) {
            // As in showRemoveDialog, only failures before the coroutine starts reach this catch.
            handleException("Exception", e)
        }
    }


}
