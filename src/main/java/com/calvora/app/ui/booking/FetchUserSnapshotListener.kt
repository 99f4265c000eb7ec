/*
 * Converts a fetched user snapshot into a User and stores it in the activity's mUser, then resumes
 * the waiting continuation with true. When toObject yields null, for example for a document that
 * does not exist, it logs an error, leaves mUser untouched and resumes with false.
 */
package com.calvora.app.ui.booking

import android.util.Log
import com.google.firebase.firestore.DocumentSnapshot
import com.calvora.app.model.User
import kotlin.Result
import kotlin.coroutines.Continuation

class FetchUserSnapshotListener(
    private val continuation: Continuation<Boolean>,
    private val activity: BookingActivity,
) : (DocumentSnapshot) -> Unit {

    override fun invoke(document: DocumentSnapshot) {
        val result =
            if (document.toObject(User::class.java) != null) {
                activity.mUser = document.toObject(User::class.java)!!
                Log.d("BookingActivity:fetch", "UserInfo: ${activity.mUser}")
                true
            } else {
                Log.e("BookingActivity:fetch", "Error fetching document")
                false
            }
        continuation.resumeWith(Result.success(result))
    }
}
