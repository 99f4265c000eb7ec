/*
 * Toast helpers for Activities, Fragments, Dialogs, Contexts and Views. The generic showToast
 * picks the context from the receiver's runtime type and logs any exception instead of throwing
 * it. The Fragment and Dialog extensions go through that guarded path. The View extension uses the
 * Context extension, which shows the toast directly with no try/catch.
 */
package com.calvora.app.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * A null or any other type, including a plain Context, matches no branch, so nothing is shown.
 */
fun showToast(context: Any?, message: String?, toastLength: Int = Toast.LENGTH_SHORT) {
    try {
        when {
            context is Activity -> {
                Toast.makeText(context, message, toastLength).show()
            }
            context is Fragment -> {
                Toast.makeText(context.context, message, toastLength).show()
            }
            context is Dialog -> {
                Toast.makeText(context.context, message, toastLength).show()
            }
        }
    } catch (ise: IllegalStateException) {
        // Exceptions are only logged and never rethrown, so callers never see a failure.
        Log.e("ToastUtils:ISE: ", ise.toString())
    } catch (exception: ClassNotFoundException) {
        Log.e("ToastUtils:ISE: ", exception.toString())
    } catch (exception: Exception) {
        Log.e("ToastUtils:ISE: ", exception.toString())
    }
}

fun Context.showToast(message: String?) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Fragment.showToast(message: String?) = showToast(this, message)

fun Dialog.showToast(message: String?) = showToast(this, message)

/**
 * Goes through the unguarded Context extension, so any exception from Toast reaches the caller.
 */
fun View.showToast(message: String?) = context.showToast(message)
