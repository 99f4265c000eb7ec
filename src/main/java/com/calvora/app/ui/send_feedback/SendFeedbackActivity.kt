/*
 * Collects a feedback message and subject from the signed-in user and writes it as a document to
 * the Firestore "feedback" collection. On creation the activity starts loading the user's profile
 * from "users" in a coroutine and finishes if none is found, while the spinner, text watcher and
 * click handlers are wired up without waiting. The spinner stores a position that indexes the
 * subject list, and the text watcher toggles the send button. The send click validates the
 * message, builds a Feedback from the loaded user, and shows a closing dialog once the write
 * succeeds.
 */
package com.calvora.app.ui.send_feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.calvora.app.R
import com.calvora.app.databinding.ActivitySendFeedbackBinding
import com.calvora.app.model.Feedback
import com.calvora.app.model.User
import com.calvora.app.utils.hideKeyboard
import com.calvora.app.utils.setOnClickListenerSafe
import com.calvora.app.utils.showToast
import java.util.Date
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SendFeedbackActivity : AppCompatActivity() {

    /**
     * Assigned only by fetchUser's success callback, so the send handler must check isInitialized
     * before reading it.
     */
    lateinit var mUser: User
    /**
     * Index into subjectList; it stays 0, the first subject, until the spinner reports a
     * selection.
     */
    private var subjectChoice = 0
    private lateinit var subjectList: List<String>
    private lateinit var binding: ActivitySendFeedbackBinding

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, SendFeedbackActivity::class.java)
            context.startActivity(intent)
        }
    }


    /**
     * Runs on every edit of the message field, so the button state always follows the current text
     * length.
     */
    private val mTextEditorWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.length > resources.getInteger(R.integer.feedback_max_char)) {
                binding.tilMessage.error = "Character limit overpassed!"
                binding.btnSendFeedback.isEnabled = false
                binding.tilMessage.findViewById<TextView>(com.google.android.material.R.id.textinput_error).textSize =
                    15f
            } else {
                binding.tilMessage.error = ""
                // The button is enabled only above 10 characters, so a message of exactly 10
                // passes validateFields but keeps the button disabled. Over the limit the other
                // branch disables the button.
                binding.btnSendFeedback.isEnabled = s.length > 10
            }
        }

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySendFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fetch suspends without blocking onCreate, so the rest of the setup runs before the
        // user is known; a missing document, a failed read or no signed-in user all close the
        // screen.
        lifecycleScope.launch {
            val userExist = fetchUser()
            if (!userExist) {
                finish()
            }
        }
        setSubjectFeedback()

        // Must keep the same order as the spinner's list in setSubjectFeedback, because the chosen
        // spinner position is used directly as an index here.
        subjectList = listOf<String>(
            getString(R.string.improvement),
            getString(R.string.feature_request),
            getString(R.string.complaint)
        )

        binding.etMessage.addTextChangedListener(mTextEditorWatcher)

        binding.btnSendFeedback.setOnClickListenerSafe {
            // validateFields returns true when it rejects the message, so the negation means the
            // message was accepted.
            if (validateFields().not()) {
                // mUser is unset while its fetch still runs; then nothing is sent.
                if (!::mUser.isInitialized) {
                    showToast(getString(R.string.error_retrieving_user_detail))
                    return@setOnClickListenerSafe
                }
                // The id is left to its default value
                val feedback = Feedback(
                    subject = subjectList[subjectChoice],
                    message = binding.etMessage.text.toString(),
                    userEmail = mUser.email,
                    userId = mUser.uid,
                    userName = mUser.fullName,
                    userPhone = mUser.phoneNumber,
                    datePosted = Date(),
                )
                // The document path comes from feedback.id, so set writes to that document and
                // replaces any existing one with the same id.
                Firebase.firestore.collection("feedback")
                    .document(feedback.id).set(feedback)
                    .addOnSuccessListener {
                        Log.d("SendFeedback:create", "DocumentSnapshot added with ID: ${feedback.id}")
                        // The prompt's OK button finishes the activity, so the screen closes only
                        // after a successful write.
                        showFeedbackPrompt()
                    }
                    .addOnFailureListener { e ->
                        Log.w("SendFeedback:create", "Error adding document", e)
                        showToast(e.message)
                    }
            }
        }

        binding.clSendFeedback.setOnClickListenerSafe {
            hideKeyboard()
        }

        binding.ivToolbarLeft.setOnClickListenerSafe {
            finish()
        }
    }

    private suspend fun fetchUser(): Boolean {
        // Every branch resumes the continuation exactly once; resuming twice would throw
        // IllegalStateException, and never resuming would leave the launching coroutine suspended.
        return suspendCoroutine { continuation ->
            val userId = Firebase.auth.currentUser?.uid
            if (userId != null) {
                Firebase.firestore.collection("users").document(userId)
                    .get()
                    .addOnSuccessListener { result ->
                        if (result.toObject(User::class.java) != null) {
                            // The snapshot is deserialised a second time here rather than reusing
                            // the null-checked result.
                            mUser = result.toObject(User::class.java)!!
                            Log.d("SendFeedback:fetch", "UserInfo: $mUser")
                            continuation.resume(true)
                        } else {
                            Log.e("SendFeedback:fetch", "Error fetching document")
                            continuation.resume(false)
                        }
                    }
                    .addOnFailureListener { exception ->
                        Log.e("SendFeedback:fetch", "Error fetching document", exception)
                        continuation.resume(false)
                    }
            } else {
                continuation.resume(false)
            }
        }
    }

    /**
     * The adapter gets its own copy of the three subject strings, in the same order as
     * subjectList.
     */
    private fun setSubjectFeedback() {
        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            listOf(
                getString(R.string.improvement),
                getString(R.string.feature_request),
                getString(R.string.complaint)
            )
        )
        binding.spSubject.adapter = adapter

        binding.spSubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // Fires whenever the user picks an entry; the position becomes the index used for
                // subjectList when sending.
                subjectChoice = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * Internal rather than private, so it can be called from elsewhere in the module as well as
     * from the write's success listener.
     */
    internal fun showFeedbackPrompt() {
        val dialog = MaterialDialog(this)
        dialog.title(R.string.send_feedback_title)
        dialog.message(text = getString(R.string.send_feedback_message))
        dialog.positiveButton(text = "OK") {
            finish()
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Returns true to mean "invalid" and also sets an error on the field. For example, a
     * 9-character message sets the error, returns true and nothing is sent; an 11-character one
     * returns false and the feedback is written.
     */
    private fun validateFields(): Boolean {
        return if (binding.etMessage.text.isNullOrBlank() || binding.etMessage.text.toString().length < 10) {
            binding.etMessage.error = "Please enter your message. It should be more than 10 characters."
            true
        } else false
    }
}
