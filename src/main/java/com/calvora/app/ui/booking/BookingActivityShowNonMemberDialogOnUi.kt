/*
 * Shows the non-member dialog, inflated against the activity root without attaching to it, with an
 * OK button that dismisses it unless the activity is finishing. It has no thread switch or catch,
 * so it must be called on the main thread.
 */
package com.calvora.app.ui.booking

import android.view.LayoutInflater
import android.widget.Button
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.calvora.app.R
import com.calvora.app.utils.setOnClickListenerSafe

internal fun BookingActivity.showNonMemberDialogOnUi() {
    MaterialDialog(this).show {
        val view = LayoutInflater.from(this@showNonMemberDialogOnUi).inflate(
                R.layout.dialog_booking_non_member, binding.root, false)
        customView(view = view, scrollable = false).cornerRadius(16F).apply {
            val bDismiss = findViewById<Button>(R.id.btnOk)
            bDismiss.setOnClickListenerSafe {
                if (!this@showNonMemberDialogOnUi.isFinishing) {
                    dismiss()
                }
            }
        }
    }
}
