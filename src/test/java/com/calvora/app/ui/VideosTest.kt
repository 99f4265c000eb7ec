/*
 * Tests the videos tab and the player screen, with the Firestore test instance reset before each
 * test. The tab groups videos under category headers and passes the chosen video as Gson JSON in
 * the "video" extra to the player. It shows an error dialog for a video that has no URL. The
 * player streams the URL unless a downloaded file exists under Downloads/category/title.mp4, and
 * its toolbar icon downloads through DownloadManager or deletes that file. It keeps playing after
 * a pause, keeps its position when recreated and releases the old player.
 */
package com.calvora.app.ui

import android.app.DownloadManager
import android.content.Context
import android.os.Environment
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.calvora.app.R
import com.calvora.app.model.Video
import com.calvora.app.ui.videos.VideoPlayerActivity
import com.calvora.app.ui.videos.VideosFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideosTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The file path built from this video is Football/Goal.mp4, and its URL is the one the player
     * streams.
     */
    private val goal = Video("Football", "v1", "Goal", "https://videos.test/goal.mp4")

    @Before
    fun reset() {
        FirebaseFirestore.getInstance().resetForTesting()
    }

    /**
     * The tall h2000dp screen gives the RecyclerView room to lay out all five rows as children.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    fun videosTabGroupsByCategoryAndOpensThePlayer() {
        val store = FirebaseFirestore.getInstance().collection("videos")
        store.document("v1").set(goal)
        store.document("v2").set(Video("Tennis", "v2", "Serve", ""))
        store.document("v3").set(Video("Football", "v3", "Pass", "https://videos.test/pass.mp4"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, VideosFragment()).commitNow()
        ShadowLooper.idleMainLooper()

        val list = activity.findViewById<RecyclerView>(R.id.rvVideos)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The Football header is followed by Goal and Pass, then the Tennis header by Serve.
        assertEquals(
            listOf("Football", "Goal", "Pass", "Tennis", "Serve"),
            rows.map { row ->
                (row.findViewById(R.id.tvVideoHeader) ?: row.findViewById<TextView>(R.id.tvVideoTitle))
                    .text.toString()
            }
        )
        rows[1].performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component?.className)
        // Row 1 is Goal, and the extra must decode to a Video equal to the one stored.
        assertEquals(goal, Gson().fromJson(started.getStringExtra("video"), Video::class.java))

        // Row 4 is Serve, which is stored with an empty URL, so a dialog reports that it failed to
        // play.
        rows[4].performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(
            "Failed to play video, please try again in a few minutes.",
            dialog.findViewById<TextView>(com.afollestad.materialdialogs.R.id.md_text_message).text.toString()
        )
    }

    private fun openPlayer(): VideoPlayerActivity {
        val intent = android.content.Intent(context, VideoPlayerActivity::class.java)
            .putExtra("video", Gson().toJson(goal))
        return Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
    }

    /**
     * The URI of the media item the PlayerView's player holds: either the stream URL or the local
     * file path.
     */
    private fun playedUri(activity: VideoPlayerActivity) =
        activity.findViewById<PlayerView>(R.id.playerView).player!!
            .currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun playerPlaysTheDownloadElseTheUrlAndDownloadsOrDeletes() {
        val file = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            "Football/Goal.mp4"
        )
        var player = openPlayer()
        assertEquals("https://videos.test/goal.mp4", playedUri(player))
        val exo = player.findViewById<PlayerView>(R.id.playerView).player!!
        // Buffering shows the player was prepared with the remote URL.
        assertEquals(Player.STATE_BUFFERING, exo.playbackState)

        // the toolbar icon downloads the video through DownloadManager
        player.findViewById<android.view.View>(R.id.ivToolbarRight).performClick()
        // The Robolectric shadow records enqueued requests without downloading anything.
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        val request = shadowOf(downloads.getRequest(0))
        assertEquals("https://videos.test/goal.mp4", request.uri.toString())
        // Compares the paths only, since the two URIs write their file scheme prefix differently.
        assertEquals(file.toURI().toString().removePrefix("file:"),
            request.destination.toString().removePrefix("file://"))
        // once the download has written the file, the player uses it
        file.parentFile!!.mkdirs()
        file.writeText("mp4")
        // A newly opened player checks for the file, so this one plays the local path.
        player = openPlayer()
        assertEquals(file.path, playedUri(player))

        // and the icon now offers to delete it
        player.findViewById<android.view.View>(R.id.ivToolbarRight).performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as MaterialDialog)
            .getActionButton(WhichButton.POSITIVE).performClick()
        // Confirming the dialog deletes the file, and the next player streams the URL again.
        assertFalse(file.exists())
        assertEquals("https://videos.test/goal.mp4", playedUri(openPlayer()))
    }

    @Test
    fun playerPlaysAgainAfterAPauseKeepsItsPlaceWhenRecreatedAndIsReleased() {
        val intent = android.content.Intent(context, VideoPlayerActivity::class.java)
            .putExtra("video", Gson().toJson(goal))
        val controller = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup()
        val exo = controller.get().findViewById<PlayerView>(R.id.playerView).player as ExoPlayer

        // the user leaves the app briefly and comes back
        controller.pause().resume()
        assertEquals(Player.STATE_BUFFERING, exo.playbackState)

        // the screen is recreated at 5 s into the video, and the old player is released
        exo.seekTo(5_000)
        // The old player's playback thread, taken before recreation so its end can be checked.
        val playback = exo.playbackLooper.thread
        controller.recreate()
        assertEquals(5_000L, controller.get().findViewById<PlayerView>(R.id.playerView).player!!.currentPosition)
        // Waits up to 5 s for the thread to end; a thread still alive means the old player was not
        // released.
        playback.join(5_000)
        assertFalse(playback.isAlive)
    }
}
