/*
 * Loads every document of the Firestore videos collection, groups the results into header and
 * video entries by category, and shows them in a vertical RecyclerView through VideoAdapter. The
 * progress bar is shown before the request and hidden either on failure or once the adapter is
 * attached. Tapping a video row opens VideoPlayerActivity, or an error dialog when the video has
 * no usable URL.
 */
package com.calvora.app.ui.videos

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.databinding.FragmentVideosBinding
import com.calvora.app.model.Video
import com.calvora.app.utils.showToast

class VideosFragment : Fragment() {

    private lateinit var binding: FragmentVideosBinding
    private val db = Firebase.firestore
    private lateinit var videoAdapter: VideoAdapter
    private lateinit var videosViewModel: VideosViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        videosViewModel =
            ViewModelProvider(this)[VideosViewModel::class.java]
        binding = FragmentVideosBinding.inflate(inflater, container, false)
        binding.rvVideos.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pbLoading.visibility = View.VISIBLE
        fetchVideos()
    }

    private fun fetchVideos() {
        db.collection("videos").get().addOnSuccessListener { result ->
            var myVideoList = ArrayList<Video>()
            // Each document that maps to a Video adds a header entry for its category, if it has
            // one, followed by the video itself. Headers therefore repeat once per video at this
            // stage.
            for (document in result.documents) {
                val video: Video? = document.toObject(Video::class.java)

                //add type 1
                video?.category?.let {
                    myVideoList.add(
                        Video(
                            category = it,
                            isCategory = true
                        )
                    )
                }

                //add more types 2
                video?.let {
                    myVideoList.add(it)
                }
            }


            // Duplicate headers are dropped while keeping first-seen order, so sections follow the
            // order in which each category first appears in the query result.
            var myCategoryBasedVideoItemList =
                myVideoList
                    .filter { it.isCategory }
                    .distinctBy{ it.category }

            // Each header is followed by all non-header videos of its category. For example,
            // documents A(X), B(Y), C(X) become [X header, A, C, Y header, B]. Videos with a null
            // category match no header and are left out.
            var myCategorizedCombinedVideoItemList = myCategoryBasedVideoItemList.flatMap{ cat ->
                listOf(cat) + myVideoList.filter { it.category == cat.category && !it.isCategory }
            }
            prepareVideoAdapter(myCategorizedCombinedVideoItemList)

        }.addOnFailureListener { exception ->
            println("Error getting documents: $exception")
            // On failure no adapter is attached, and the toast shows the exception's localized
            // message.
            binding.pbLoading.visibility = View.GONE
            showToast(this, "Error: " + exception.localizedMessage)
        }
    }

    private fun prepareVideoAdapter(myCategorizedCombinedVideoItemList: List<Video>) {

        // A new adapter is built on each successful fetch and replaces any previous one on the
        // RecyclerView. Only a non-blank videoURL reaches the player; an empty or whitespace-only
        // URL shows the error dialog instead.
        videoAdapter = VideoAdapter(
            mDataList = myCategorizedCombinedVideoItemList,
            onItemClicked = {
                //play the video
                if (it.videoURL.isNotBlank()) {
                    VideoPlayerActivity.start(
                        requireContext(),
                        it
                    )
                } else {
                    showPlayErrorDialog()
                }
            }
        )
        binding.rvVideos.adapter = videoAdapter
        binding.pbLoading.visibility = View.GONE
    }

    private fun showPlayErrorDialog() {
        // The dialog is created with the fragment's context cast to Activity.
        MaterialDialog(context as Activity)
            .cornerRadius(16f)
            .apply {
                message(text = "Failed to play video, please try again in a few minutes.")
                show()
            }
    }
}
