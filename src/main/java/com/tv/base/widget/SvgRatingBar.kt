package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * The score stars of an app.
 */
class SvgRatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.ratingBarStyleSmall
) : RatingBar(context, attrs, defStyleAttr)
