package com.calvora.app.ui.report_issue

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage
import com.calvora.app.R
import com.calvora.app.databinding.ActivitySendReportBinding
import com.calvora.app.model.Box
import com.calvora.app.model.Issue
import com.calvora.app.model.User
import com.calvora.app.ui.home.HomeViewModel
import com.calvora.app.utils.hideKeyboard
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import kotlinx.coroutines.launch
import java.util.Date
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SendReportActivity : AppCompatActivity() {

    /**
     * Set only when fetchUser succeeds; the send button checks it before the upload reads it.
     */
    lateinit var mUser: User

    private lateinit var binding: ActivitySendReportBinding
    private lateinit var boxNameList: List<String>
    private lateinit var subjectList: List<String>

    private lateinit var homeVM: HomeViewModel

    private var boxChoice: Int = 0
    private var subjectChoice: Int = 0

    private val mTextEditorWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // Over the limit, the error is set and the send button is disabled.
            if (s.length > resources.getInteger(R.integer.feedback_max_char)) {

                binding.tilMessage.error = "Character limit overpassed!"
                binding.btnSendReport.isEnabled = false

                val errorTV =
                    binding.tilMessage.findViewById<TextView>(com.google.android.material.R.id.textinput_error)

                errorTV.textSize = 15F

            } else {

                binding.tilMessage.error = ""
                // The button enables only from 11 characters, while validateFields accepts 10 or
                // more.
                binding.btnSendReport.isEnabled = s.length > 10
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // Do nothing
        }

        override fun afterTextChanged(s: Editable) {
            // Do nothing
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context, photoUri: Uri?) {

            val intent = Intent(context, SendReportActivity::class.java)
            // This key must match the one read in onCreate.
            intent.putExtra("photo_uri", photoUri)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binding = ActivitySendReportBinding.inflate(layoutInflater)
        setContentView(binding.root)

        homeVM = ViewModelProvider(this)[HomeViewModel::class.java]
        homeVM.fetchBoxData()

        // setBoxList runs again on every emission, replacing the adapter and the list.
        homeVM.boxList.observe(this) { boxList -> setBoxList(boxList) }


        // The Boolean result is ignored. If it fails, mUser stays unset.
        lifecycleScope.launch {
            fetchUser()
        }

        // The order here sets the spinner positions that subjectChoice indexes.
        subjectList = listOf(
            getString(R.string.improvement),
            getString(R.string.feature_request),
            getString(R.string.complaint)
        )

        // This is null when the activity was started without a photo.
        val photoUri = intent.getParcelableExtra<Uri?>("photo_uri")

        binding.ivSelectedPhoto.setImageURI(photoUri)

        setSubjectReport()


        // Observe if the char exceeds max char length
        binding.etMessage.addTextChangedListener(mTextEditorWatcher)


        binding.btnSendReport.setOnClickListenerSafe {

            // validateFields() returns true when the message is missing or too short, so the
            // upload starts only when it returns false.
            if (!validateFields()) {

                // mUser is unset while its fetch runs or after it failed; then nothing is sent.
                if (::mUser.isInitialized) uploadImage(photoUri)
                else showToast(getString(R.string.error_retrieving_user_detail))
            }
        }


        // Hide keyboard when touching outside of the editText area
        binding.clSendReport.setOnClickListenerSafe {

            hideKeyboard()

            binding.tilMessage.clearFocus()
            binding.etMessage.clearFocus()

            binding.btnSendReport.requestFocus()
        }


        // Close request and go back home
        binding.ivReloadPhoto.setOnClickListenerSafe {

            finish()
        }


        // Close request and go back home
        binding.ivToolbarLeft.setOnClickListenerSafe {

            finish()
        }

    }

    private fun setBoxList(boxList: List<Box>) {

        // Each name is shown as "city, name", for example city "A" and box "B" give "A, B". The
        // boxes stay unchanged, as the same list is emitted again after a rotation.
        // Sorting means boxChoice indexes this sorted list, not the incoming boxList.
        boxNameList = boxList.map { "${it.city}, ${it.name}" }.sorted()

        ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            boxNameList
        ).also { adapter ->

            binding.spBox.adapter = adapter
        }

        binding.spBox.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                boxChoice = position
                binding.spBox.setSelection(boxChoice)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }


    private fun setSubjectReport() {

        ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            subjectList
        ).also { adapter ->

            binding.spSubject.adapter = adapter
        }

        binding.spSubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                subjectChoice = position
                binding.spSubject.setSelection(subjectChoice)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

    }


    private fun uploadImage(imageUri: Uri?) {

        // Reference to the image file in the 'images' directory with a random name
        val imageRef = FirebaseStorage.getInstance().reference
            .child("images/${UUID.randomUUID()}.jpg")

        // With no photo URI nothing is uploaded or written, and the user is told to add it.
        val uploadTask = imageUri?.let { imageRef.putFile(it) }
        if (uploadTask == null) {
            showToast(getString(R.string.warning_field_required))
            return
        }

        // First, upload the image
        val urlTask = uploadTask.continueWithTask { task ->
            if (!task.isSuccessful) {
                // A failed upload is only logged here. The download URL request still runs, and
                // its failure keeps the issue from being written and is shown to the user.
                task.exception?.let { e ->
                    Log.e("ThreadEx: ", "$e")
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            // Retrieve image URL
            imageRef.downloadUrl
        }

        urlTask.addOnCompleteListener { task: Task<Uri> ->

            if (task.isSuccessful) {
                // Add the uri
                val downloadUri: Uri? = task.result
                // Calling toString on a null Uri gives the text "null".
                val imagePath = downloadUri.toString()

                Log.i("Image path: ", imagePath)

                // Create issue object
                val issue = Issue(
                    imageURL = imagePath,
                    userId = mUser.uid,
                    userEmail = mUser.email,
                    userName = mUser.fullName,
                    userPhone = mUser.phoneNumber,
                    relatedBoxID = boxNameList[boxChoice],
                    subject = subjectList[subjectChoice],
                    message = binding.etMessage.text.toString(),
                    datePosted = Date()
                )

                // Add a new document with the issue's ID
                Firebase.firestore.collection("issues")
                    .document(issue.id)
                    .set(issue)
                    .addOnSuccessListener {
                        Log.d(
                            "SendReport:create",
                            "DocumentSnapshot added with ID: ${issue.id}"
                        )
                        showReportPrompt()
                    }
                    .addOnFailureListener { e ->
                        Log.w("SendReport:create", "Error adding document", e)
                        showToast(e.message)
                    }
            } else {
                showToast(task.exception?.message)
            }

        }
    }

    internal fun showReportPrompt() {

        // A dialog shown on a finishing activity cannot attach to its window.
        if (!isFinishing) {

            MaterialDialog(this@SendReportActivity).show {

                title(R.string.report_sent_title)
                message(text = getString(R.string.report_sent_message))
                positiveButton(text = "OK") {

                    finish()
                    dismiss()
                }
            }
        }

    }

    private fun validateFields(): Boolean {

        // The blank check runs first, so the !! is only reached when the text is non-null.
        return if (binding.etMessage.text.isNullOrBlank() || binding.etMessage.text!!.length < 10) {

            binding.etMessage.error = "Please enter your message. It should be more than 10 characters."
            true

        } else false

    }


    // Get User by id
    private suspend fun fetchUser(): Boolean {

        val currentUser = Firebase.auth.currentUser
        // With no signed-in user, this returns false without querying, and mUser stays unset.
        val userId = currentUser?.uid ?: return false

        // Every listener path resumes exactly once, so the coroutine never hangs or resumes twice.
        return suspendCoroutine { cont ->

            Firebase.firestore.collection("users")
                .document(userId)
                .get()
                .addOnSuccessListener { document ->

                    (document.toObject(User::class.java))?.let { fetchedUser ->

                        mUser = fetchedUser

                        Log.d(
                            "SendReport:fetch",
                            "UserInfo: $mUser"
                        )

                        cont.resume(true)

                    } ?: run {

                        // Reached when the document is missing or cannot be mapped to User.
                        Log.e("SendReport:fetch", "Error fetching document")
                        cont.resume(false)
                    }
                }
                .addOnFailureListener { e ->

                    Log.e("SendReport:fetch", "Error fetching document", e)
                    cont.resume(false)
                }
        }
    }


}
