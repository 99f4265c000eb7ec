/*
 * Disables the book button and shows the one-timeframe toast on the UI thread, passing caught
 * exceptions to handleException instead of letting them leave the suspending call.
 */
package com.calvora.app.ui.booking

import android.view.WindowManager
import com.calvora.app.R
import com.calvora.app.utils.handleException
import com.calvora.app.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * uiContext is the thread treated as the UI thread, and comparing it with the current thread
 * decides whether a dispatcher switch is needed.
 */
internal class RunOnUiWithGlobal(private val uiContext: Thread, private val activity: BookingActivity) {
    suspend fun runOnUi() {
        try {
            // Check if we are already on the UI thread
            if (Thread.currentThread() == uiContext) {
                activity.binding.btnBook.isEnabled = false
                showToast(activity, activity.getString(R.string.booking_one_timeframe))
            } else {
                // From any other thread, the view changes run on Dispatchers.Main, and runOnUi
                // suspends until they finish.
                withContext(Dispatchers.Main) {
                    activity.binding.btnBook.isEnabled = false
                    showToast(activity, activity.getString(R.string.booking_one_timeframe))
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
}
