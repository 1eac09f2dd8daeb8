/*
 * Draws its text as outlines by switching its paint to a 1dp stroke style before every draw.
 */
package com.tormevex.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import ext.dp2px

class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : MarqueeTextView(context, attrs, defStyle) {
    override fun onDraw(canvas: Canvas?) {
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = context.dp2px(1f)
        }
        super.onDraw(canvas)
    }
}
