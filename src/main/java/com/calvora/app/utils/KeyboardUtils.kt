package com.calvora.app.utils

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * Calls afterTextChanged with the new text after every change.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged.invoke(editable.toString())
        }
    })
}

fun Activity.hideKeyboard() = hideKeyboard(this)

/**
 * Hides the soft keyboard from the view's window; without a view, from the caller's (an Activity)
 * focused view, or its content view when nothing has focus.
 */
fun hideKeyboard(caller: Any?, view: View? = null) {
    val target = view ?: (caller as? Activity)?.let {
        it.currentFocus ?: it.findViewById(android.R.id.content)
    } ?: return
    val imm = target.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(target.windowToken, 0)
}

/**
 * Focuses the view and shows the soft keyboard for it.
 */
fun showKeyboard(fragment: Fragment, view: View) {
    view.requestFocus()
    val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
