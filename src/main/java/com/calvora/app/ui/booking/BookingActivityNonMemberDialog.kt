/*
 * Shows a one-button notice dialog over a BookingActivity, built from the
 * dialog_booking_non_member layout. The suspend entry point picks the thread and calls the private
 * builder, which inflates the view, wires OK to dismiss and shows the dialog. Any exception thrown
 * along the way goes to handleException with a label naming its type.
 */
package com.calvora.app.ui.booking

import android.view.LayoutInflater
import android.view.WindowManager
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.calvora.app.R
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingActivity.showNonMemberDialogOnUi(uiContext: Thread) {
    try {
        // Show directly when already on the UI thread, otherwise switch to the main dispatcher
        if (Thread.currentThread() == uiContext) {
            showNonMemberDialogBody()
        } else {
            withContext(Dispatchers.Main) {
                showNonMemberDialogBody()
            }
        }
    } catch (badTokenException: WindowManager.BadTokenException) {
        handleException("WindowManager.BadTokenException", badTokenException)
    } catch (illegalArgumentException: IllegalArgumentException) {
        handleException("IllegalArgumentException", illegalArgumentException)
    } catch (nullPointerException: NullPointerException) {
        handleException("NullPointerException", nullPointerException)
    } catch (exception: Exception) {
        // Exception is caught last so the more specific handlers above keep their own labels.
        handleException("Exception", exception)
    }
}

private fun BookingActivity.showNonMemberDialogBody() {
    MaterialDialog(this).apply {
        // Passing binding.root with attachToRoot false resolves layout params against the activity
        // root without adding the view to it; the dialog hosts the view instead.
        customView(view = LayoutInflater.from(this@showNonMemberDialogBody).inflate(R.layout.dialog_booking_non_member, binding.root, false)).cornerRadius(16f)
        findViewById<View>(R.id.btnOk).setOnClickListenerSafe(onSafeClick = {
            if (!isFinishing) {
                dismiss()
            }
        })
    }.show()
}
