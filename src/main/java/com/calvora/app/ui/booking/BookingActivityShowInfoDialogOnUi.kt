/*
 * Shows the share-info dialog, a custom layout whose OK button dismisses it unless the activity is
 * finishing. The caller passes the thread it treats as the UI thread. If the current thread
 * differs, the dialog is built inside withContext(Dispatchers.Main); otherwise it is built
 * directly, with the same content in both branches. Errors while showing are caught and passed to
 * handleException.
 */
package com.calvora.app.ui.booking

import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.calvora.app.R
import com.calvora.app.utils.handleException
import com.calvora.app.utils.setOnClickListenerSafe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BookingActivity.showInfoDialogOnUi(uiContext : Thread) {
    try {
        // Threads are compared by identity; when they differ, the call suspends until the dialog
        // has been built on the main dispatcher.
        if (Thread.currentThread() != uiContext) {
            withContext(Dispatchers.Main) {
                MaterialDialog(this@showInfoDialogOnUi).show {
                    // The root is passed only so the layout's parameters resolve; attachToRoot is
                    // false, so the view goes into the dialog and not into the activity layout.
                    val view = LayoutInflater.from(this@showInfoDialogOnUi).inflate(
                            R.layout.dialog_booking_share_info, binding.root, false)
                    customView(view = view, scrollable = false).cornerRadius(16F).apply {
                        val bDismiss = findViewById<Button>(R.id.btnOk)
                        bDismiss.setOnClickListenerSafe {
                            if (!this@showInfoDialogOnUi.isFinishing) {
                                dismiss()
                            }
                        }
                    }
                }
            }
        } else {
            MaterialDialog(this@showInfoDialogOnUi).show {
                val view = LayoutInflater.from(this@showInfoDialogOnUi).inflate(
                        R.layout.dialog_booking_share_info, binding.root, false)
                customView(view = view, scrollable = false).cornerRadius(16F).apply {
                    val bDismiss = findViewById<Button>(R.id.btnOk)
                    bDismiss.setOnClickListenerSafe {
                        if (!this@showInfoDialogOnUi.isFinishing) {
                            dismiss()
                        }
                    }
                }
            }
        }
    } catch (e : WindowManager.BadTokenException) {
        // This is thrown when the activity's window token is no longer valid, so the dialog is
        // dropped and only the error is logged.
        handleException("WindowManager.BadTokenException", e)
    } catch (e : IllegalArgumentException) {
        handleException("IllegalArgumentException", e)
    } catch (e : NullPointerException) {
        handleException("NullPointerException", e)
    } catch (e: Exception) {
        handleException("Exception", e)
    }
}
