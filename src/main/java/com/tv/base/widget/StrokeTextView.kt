/*
 * A marquee text view that draws its text as an outline: before the parent draw it switches the
 * shared paint to stroke style, about one density-independent pixel wide.
 */
package com.tv.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue

/**
 * @Desc 描边文本视图
 */
class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MarqueeTextView(context, attrs, defStyleAttr) {

    public override fun onDraw(canvas: Canvas) {
        //描边
        val paint = paint
        paint.style = Paint.Style.STROKE
        // One dp is rounded to whole pixels: density 1.5 gives 1.5 + 0.5 = 2.0, so 2 px.
        val outlineWidth = (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
        ) + 0.5f).toInt().toFloat()
        paint.strokeWidth = outlineWidth
        super.onDraw(canvas)
    }
}
