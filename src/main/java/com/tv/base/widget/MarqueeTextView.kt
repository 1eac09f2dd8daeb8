/*
 * A single-line text view that scrolls its text as an endless marquee; reporting itself as always
 * focused keeps the scroll running without real focus.
 */
package com.tv.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * @Desc 滚动文本视图
 */
open class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // A limit of -1 repeats the marquee without end.
        marqueeRepeatLimit = -1
    }

    override fun isFocused(): Boolean {
        return true
    }
}
