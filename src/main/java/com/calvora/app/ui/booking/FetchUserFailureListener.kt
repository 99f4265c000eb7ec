/*
 * Logs a failed user fetch and resumes the suspended caller with false, so the failure arrives as
 * a value, not an exception.
 */
package com.calvora.app.ui.booking

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import kotlin.Result
import kotlin.coroutines.Continuation

class FetchUserFailureListener(
    private val continuation: Continuation<Boolean>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("BookingActivity:fetch", "Error fetching document", e)
        continuation.resumeWith(Result.success(false))
    }
}
