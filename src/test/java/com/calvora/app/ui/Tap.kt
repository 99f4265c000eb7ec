package com.calvora.app.ui

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Taps [view] as a finger would: scrolled into sight, it must lie whole within its window, and the
 * touch goes in at the window's root at the view's centre. A text field must have the focus after
 * it. Returns the view, to type into a field.
 */
fun <T : View> tap(view: T): T {
    val window = view.rootView
    ShadowLooper.idleMainLooper()
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    ShadowLooper.idleMainLooper()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
    assertTrue("$name is not within the window: ${view.width}x${view.height} at ${at.toList()} in ${window.width}x${window.height}",
        view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
            at[0] + view.width <= window.width && at[1] + view.height <= window.height)
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
        window.dispatchTouchEvent(event)
        event.recycle()
    }
    ShadowLooper.idleMainLooper()
    if (view.isFocusableInTouchMode) assertTrue("$name did not get the touch", view.isFocused)
    return view
}
