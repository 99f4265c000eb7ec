/*
 * Kotlin extension helpers for Android views: click wrapping, image tinting, bold toggling,
 * animated height changes, alpha fades and Glide image loading. The four fade helpers read the
 * thread of the looper behind ContextHandler.handler, launch a coroutine on Dispatchers.Main, and
 * build and start the AlphaAnimation there. If the coroutine is already on that looper thread it
 * animates in place; otherwise it switches with withContext(Dispatchers.Main). Any exception,
 * whether raised before the launch or inside the coroutine, is passed to handleException with a
 * label naming its type.
 */
package com.calvora.app.utils

import android.animation.ValueAnimator
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun View.setOnClickListenerSafe(onSafeClick: (View) -> Unit) {
    // SafeClickListener's lambda receives the clicked view and forwards it to onSafeClick, so any
    // filtering of clicks comes from SafeClickListener itself.
    val safeClickListener = SafeClickListener { onSafeClick(it) }
    setOnClickListener(safeClickListener)
}

fun ImageView.tint(color: Int) {
    // SRC_IN keeps the drawable's alpha and swaps its colours for the given colour, so transparent
    // pixels stay transparent and opaque ones take the tint.
    setColorFilter(color, PorterDuff.Mode.SRC_IN)
}

fun TextView.bold() {
    try {
        // With a null typeface and a non-normal style, TextView falls back to the default family
        // in that style, so any custom font set on the view is replaced.
        this.setTypeface(null, Typeface.BOLD)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun TextView.unBold() {
    try {
        // NORMAL with a null typeface also resets the view to the default family rather than just
        // removing bold from the current font.
        this.setTypeface(null, Typeface.NORMAL)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun View.expandCollapse(targetHeight: Int, duration: Int = 250) {
    // The start value is the current laid-out height, which is 0 if the view has not been measured
    // yet; for example, height 0 and target 400 step 0 to 400 over 250 ms.
    val animator = ValueAnimator.ofInt(height, targetHeight)
    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        // Each frame writes layoutParams.height, so the view must already have layout params, and
        // requestLayout is needed for the parent to apply the new height.
        layoutParams.height = value
        requestLayout()
    }
    // A decelerating curve moves fast at first and slows as it nears targetHeight.
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration.toLong()
    animator.start()
}


/**
 * The body matches expandCollapse; whether the view grows or shrinks depends only on whether
 * targetHeight is above or below the current height.
 */
fun View.collapse(targetHeight: Int, duration: Int = 250) {
    val animator = ValueAnimator.ofInt(height, targetHeight)
    animator.addUpdateListener { valueAnimator ->
        val value = valueAnimator.animatedValue as Int
        layoutParams.height = value
        requestLayout()
    }
    animator.interpolator = DecelerateInterpolator()
    animator.duration = duration.toLong()
    animator.start()
}


fun View.fadeIn(durationMillis: Long = 250) {
    try {
        // This lookup runs before the coroutine starts, so a failure here is caught by the outer
        // catch, not by the ones inside launch.
        val thread = ContextHandler.handler.looper.thread

        // Dispatching to Main posts the block, so the animation starts after this call returns,
        // even when it is called on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (Thread.currentThread() == thread) {
                    val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                        duration = durationMillis
                        // fillAfter holds the final alpha once the animation ends; the visibility
                        // property itself is not changed.
                        fillAfter = true
                    }
                    startAnimation(fadeInAnimation)
                } else {
                    withContext(Dispatchers.Main) {
                        val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                            duration = durationMillis
                            fillAfter = true
                        }
                        startAnimation(fadeInAnimation)
                    }
                }
            } catch (e: WindowManager.BadTokenException) {
                // The catches run from specific to general, so each known type gets its own label
                // and anything else falls to the final Exception branch.
                handleException("WindowManager.BadTokenException", e)
            } catch (e: IllegalArgumentException) {
                handleException("IllegalArgumentException", e)
            } catch (e: NullPointerException) {
                handleException("NullPointerException", e)
            } catch (e: Exception) {
                handleException("Exception", e)
            }
        }
    } catch (e: Exception) {
        handleException("Exception", e)
    }
}

fun View.fadeOut(durationMillis: Long = 250) {
    try {
        val thread = ContextHandler.handler.looper.thread

        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (Thread.currentThread() == thread) {
                    val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                        duration = durationMillis
                        fillAfter = true
                    }
                    startAnimation(fadeOutAnimation)
                } else {
                    withContext(Dispatchers.Main) {
                        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                            duration = durationMillis
                            fillAfter = true
                        }
                        startAnimation(fadeOutAnimation)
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
    } catch (e: Exception) {
        handleException("Exception", e)
    }
}

fun View.fadeInAndVisible(durationMillis: Long = 250) {
    try {
        val thread = ContextHandler.handler.looper.thread
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (Thread.currentThread() == thread) {
                    val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                        duration = durationMillis
                    }
                    // Visibility is set to VISIBLE before the start, and without fillAfter the
                    // view returns to its own alpha when the animation finishes.
                    visibility = View.VISIBLE
                    startAnimation(fadeInAnimation)
                } else {
                    withContext(Dispatchers.Main) {
                        val fadeInAnimation = AlphaAnimation(0f, 1f).apply {
                            duration = durationMillis
                        }
                        visibility = View.VISIBLE
                        startAnimation(fadeInAnimation)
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
    } catch (e: Exception) {
        handleException("Exception", e)
    }
}

fun View.fadeOutAndGone(durationMillis: Long = 250) {
    try {
        val thread = ContextHandler.handler.looper.thread
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (Thread.currentThread() == thread) {
                    val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                        duration = durationMillis
                    }
                    // Visibility becomes GONE before the fade-out is started, and no fillAfter is
                    // set on this animation.
                    visibility = View.GONE
                    startAnimation(fadeOutAnimation)
                } else {
                    withContext(Dispatchers.Main) {
                        val fadeOutAnimation = AlphaAnimation(1f, 0f).apply {
                            duration = durationMillis
                        }
                        visibility = View.GONE
                        startAnimation(fadeOutAnimation)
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
    } catch (e: Exception) {
        handleException("Exception", e)
    }
}

fun ImageView.loadImage(url: String) {
    // Glide.with(this) binds the request to the view's host lifecycle, and into(this) clears any
    // earlier request aimed at this ImageView before loading url.
    Glide.with(this).load(url).into(this)
}
