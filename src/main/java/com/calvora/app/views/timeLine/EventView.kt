package com.calvora.app.views.timeLine

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.roundtableapps.timelinedayviewlibrary.Event

/**
 * One event on the TimeLineView: layoutResourceId inflated and filled by bindView; a tap gives
 * the event to onClickEvent. margin (px) is kept free on each side inside the event's row span.
 */
class EventView(
    context: Context,
    val event: Event,
    val margin: Int,
    layoutResourceId: Int,
    bindView: (View) -> Unit,
    onClickEvent: (Event) -> Unit
) : FrameLayout(context) {

    init {
        val view = LayoutInflater.from(context).inflate(layoutResourceId, this, true)
        bindView(view)
        setOnClickListener { onClickEvent(event) }
    }
}
