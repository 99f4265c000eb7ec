package com.calvora.app.utils

import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * The main looper's handler: its thread is the UI thread that callers compare against.
 */
object ContextHandler {
    val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
}

/**
 * Logs an exception that was caught and not rethrown, under the given tag.
 */
fun handleException(tag: String, e: Throwable) {
    Log.e(tag, e.message ?: e.toString(), e)
}

/**
 * Runs the block on the UI thread after the delay.
 */
fun doAfter(delayMillis: Long, block: () -> Unit) {
    ContextHandler.handler.postDelayed(block, delayMillis)
}
