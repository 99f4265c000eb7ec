/*
 * Disables the booking screen's root view on the main thread. It also passes each direct child to
 * the activity's disableView, except the view whose id is ivToolbarLeft. run() compares the
 * current thread with the stored uiContext thread and works in place when they match; otherwise it
 * switches to Dispatchers.Main first. Any exception thrown while touching views is passed to
 * handleException, labelled with its type, and is not rethrown.
 */
package com.calvora.app.ui.booking

import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.calvora.app.R
import com.calvora.app.utils.handleException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DisableViewRunner(
    private val uiContext: Thread,
    private val rootView: View,
    private val activity: BookingActivity,
) {
    suspend fun run() {
        try {
            if (Thread.currentThread() == uiContext) {
                disableRecursively()
            } else {
                withContext(Dispatchers.Main) {
                    disableRecursively()
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            handleException("WindowManager.BadTokenException", e)
        } catch (e: IllegalArgumentException) {
            handleException("IllegalArgumentException", e)
        } catch (e: NullPointerException) {
            handleException("NullPointerException", e)
        } catch (e: Exception) {
            handleException("Exception", e)
        }
    }

    // Disables the root view and every child except the toolbar's left button.
    private fun disableRecursively() {
        rootView.isEnabled = false
        if (rootView is ViewGroup) {
            for (i in 0 until rootView.childCount) {
                val childView = rootView.getChildAt(i)
                // Matching is by id, so only a direct child carrying exactly this id is skipped.
                if (childView.id != R.id.ivToolbarLeft) {
                    activity.disableView(childView)
                }
            }
        }
    }
}
