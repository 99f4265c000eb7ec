/*
 * Reports a failed booking fetch with the error_booking_obtain toast. Before showing it, the code
 * ensures it is on the main thread. The thread check and the catch chain mirror the other runners
 * here, so a failure to show the toast is only handed to handleException.
 */
package com.calvora.app.ui.booking

import android.view.WindowManager
import com.calvora.app.R
import com.calvora.app.utils.handleException
import com.calvora.app.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchBookingForBoxRunner(
    private val uiContext: Thread,
    private val activity: BookingActivity,
) {
    suspend fun run() {
        try {
            // On a match the coroutine is already on the thread the toast must use, so no
            // dispatcher switch is made.
            if (Thread.currentThread() == uiContext) {
                showBookingError()
            } else {
                withContext(Dispatchers.Main) {
                    showBookingError()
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

    private fun showBookingError() {
        activity.showToast(activity.getString(R.string.error_booking_obtain))
    }
}
