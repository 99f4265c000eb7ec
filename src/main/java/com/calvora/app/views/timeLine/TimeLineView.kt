/*
 * onDraw paints the row lines and titles, and each event is added as a child whose top margin and
 * height come from its start and end times, counted in rows. addEvent and clearEvents keep the
 * events list in step with those children, so clearEvents removes only event views. onMeasure
 * makes the view at least as tall as all rows together.
 */
package com.calvora.app.views.timeLine

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.calvora.app.R

/**
 * A day as numberOfRows rows of eachRowHeight, each with a divider line and its title from
 * dividerTitles; events (EventView) are laid over the rows from their start to their end hour,
 * right of dividerStartOffset.
 */
class TimeLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val numberOfRows: Int
    private val eachRowHeight: Int
    private val dividerStartOffset: Int
    private val minimumPercentage: Float
    private val dividerTitles: Array<CharSequence>
    private val dividerPaint = Paint()
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val events = mutableListOf<EventView>()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TimeLineView)
        numberOfRows = a.getInt(R.styleable.TimeLineView_numberOfRows, 24)
        eachRowHeight = a.getDimensionPixelSize(R.styleable.TimeLineView_eachRowHeight, 100)
        dividerStartOffset = a.getDimensionPixelSize(R.styleable.TimeLineView_dividerStartOffset, 150)
        // The attribute is an integer percent stored as a fraction: 25 becomes 0.25 of a row.
        minimumPercentage = a.getInt(R.styleable.TimeLineView_minimumPercentage, 25) / 100f
        dividerTitles = a.getTextArray(R.styleable.TimeLineView_dividerTitles) ?: emptyArray()
        dividerPaint.color = a.getColor(R.styleable.TimeLineView_dividerColor, Color.LTGRAY)
        textPaint.color = a.getColor(R.styleable.TimeLineView_dividerTextColor, Color.GRAY)
        // Titles are a third of a row tall: a 100 px row gives 33.3 px text.
        textPaint.textSize = eachRowHeight / 3f
        a.recycle()
        // A FrameLayout skips onDraw by default; without this no rows are drawn.
        setWillNotDraw(false)
    }

    fun addEvent(eventView: EventView) {
        events.add(eventView)
        // An event shorter than minimumPercentage (percent) of a row is drawn that tall, so it stays visible.
        val hours = maxOf(eventView.event.endTime - eventView.event.startTime, minimumPercentage)
        // With 100 px rows, an event from 9 to 9.1 gets max(0.1, 0.25) × 100 = 25 px, and its top
        // margin is 900 plus margin.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, (hours * eachRowHeight).toInt())
        params.topMargin = (eventView.event.startTime * eachRowHeight).toInt() + eventView.margin
        params.leftMargin = dividerStartOffset + eventView.margin
        params.rightMargin = eventView.margin
        addView(eventView, params)
    }

    fun clearEvents() {
        events.forEach { removeView(it) }
        events.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // With 24 rows of 100 px the view is at least 2400 px tall, even when its children need
        // less.
        setMeasuredDimension(measuredWidth, maxOf(measuredHeight, numberOfRows * eachRowHeight))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (row in 0 until numberOfRows) {
            val y = (row * eachRowHeight).toFloat()
            canvas.drawLine(dividerStartOffset.toFloat(), y, width.toFloat(), y, dividerPaint)
            // Each title is drawn one text size below its line, so it sits inside its row; rows
            // past the end of dividerTitles get no title.
            dividerTitles.getOrNull(row)?.let { canvas.drawText(it.toString(), 0f, y + textPaint.textSize, textPaint) }
        }
    }
}
