package com.calvora.app.utils

import android.os.SystemClock
import android.view.View

/**
 * Runs onSafeClick for a click, and ignores any further click that comes within defaultInterval
 * milliseconds of the last one that ran.
 */
class SafeClickListener(
    private val defaultInterval: Int = 1000,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastTimeClicked: Long? = null

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        val last = lastTimeClicked
        if (last != null && now - last < defaultInterval) {
            return
        }
        lastTimeClicked = now
        onSafeClick(v)
    }
}
