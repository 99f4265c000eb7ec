package com.calvora.app.ui.booking

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TimeFrameFetchFailureHandler(private val continuation: Continuation<Boolean>) :
    OnFailureListener {
    override fun onFailure(e: java.lang.Exception) {
        Log.e("BookingActivity:fetchUB", e.toString())
        // A failed fetch resumes with true, so the caller books nothing when it cannot rule out a
        // clash.
        continuation.resume(true)
    }
}
