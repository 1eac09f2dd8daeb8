/*
 * Shows the current time as text, formatted with the pattern from the dateFormat attribute or
 * "kk:mm" when that is missing or blank, and draws it centered in the view. A ticker runnable on a
 * main-looper handler reads the wall clock, adds the stored "diff_time" offset when
 * AppBootstrap.sysTimeCallbacks is non-null, and sets the text only when the formatted string
 * changes. It then reposts itself at the next whole second of uptime. Attaching clears any pending
 * post and starts the ticker, detaching sets a flag that ends the chain at its next run, and
 * setIInit clears the cached text so the next tick rewrites it.
 */
package com.tv.base.widget

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.bootstrap.AppBootstrap
import com.tv.base.R
import provider.ChannelProvider
import support.InitCallback
import support.SysTimeCallback
import java.util.Calendar

class TextClockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val DEFAULT_DATE_FORMAT = "kk:mm"

    // Set the initial date format based on attributes
    private val mDateFormat: String
    /**
     * Holds the last time a tick computed; currentTime reads it, so it reports construction time
     * until the first tick runs.
     */
    private val mCalendar: Calendar
    private var mTicker: Runnable? = null
    /**
     * Checked first in each tick; once set, that tick returns before reposting, so the repeating
     * chain stops.
     */
    private var mTickerStopped = false
    private val mHandler: Handler
    private var mTimeUpdateCount = 0
    private var mInitUpdateTime: Long = 0
    private val mIInit: InitCallback? = null
    private val mSysTimeUpdated: SysTimeCallback? = null
    val currentTime: Long
        get() = mCalendar.timeInMillis

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TextClockView)
        val dateFormat = a.getString(R.styleable.TextClockView_dateFormat)
        mDateFormat = if (dateFormat.isNullOrBlank()) {
            DEFAULT_DATE_FORMAT
        } else {
            dateFormat
        }
        a.recycle()
        mCalendar = Calendar.getInstance()
        mHandler = Handler(Looper.getMainLooper())
    }

    private fun startClock() {
        if (mTicker == null) {
            mTicker = Runnable {
                if (mTickerStopped) {
                    return@Runnable
                }
                try {
                    // The offset is read in milliseconds with a default of 0, so a missing key
                    // leaves the wall clock unchanged.
                    val currentTime =
                        if (AppBootstrap.sysTimeCallbacks != null) System.currentTimeMillis() + ChannelProvider.instance.sharedPreferences.getLong(
                            "diff_time", 0L
                        ) else System.currentTimeMillis()
                    mCalendar.timeInMillis = currentTime
                    refreshDate()
                    val formatText = DateFormat.format(mDateFormat, mCalendar).toString()
                    // With "kk:mm" the ticker runs every second but this is true about once a
                    // minute, so text and invalidate run only when the shown value changes.
                    val timeTextChanged = formatText != timeText
                    if (timeTextChanged) {
                        timeText = formatText
                        text = DateFormat.format(mDateFormat, mCalendar)
                        invalidate()
                    }
                    // Calculate the delay until the next second
                    val realtime = SystemClock.uptimeMillis()
                    // The delay aligns to uptime seconds, not wall-clock seconds: uptime 12,345 ms
                    // gives 1000 - 345 = 655, so the next run is at 13,000.
                    val delay = DateUtils.SECOND_IN_MILLIS - realtime % DateUtils.SECOND_IN_MILLIS
                    // Schedule the next update at the next second boundary
                    mHandler.postAtTime(
                        mTicker!!, realtime + delay
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Both branches run the ticker at once, so the first update happens synchronously on
            // the caller's thread.
            mTicker!!.run()
        } else {
            mTicker!!.run()
        }
    }

    public override fun onAttachedToWindow() {
        mTickerStopped = false
        super.onAttachedToWindow()
        if (mTicker != null) {
            // Removing a pending post first keeps two chains of the same runnable from running
            // side by side once startClock runs it again.
            mHandler.removeCallbacks(mTicker!!)
        }
        refreshDate()
        startClock()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTickerStopped = true
    }

    private fun refreshDate() {
    }

    private var timeText: String? = ""

    /**
     * 将当前文本水平、垂直居中绘制
     */
    public override fun onDraw(canvas: Canvas) {
        val content = getText().toString()
        paint.textSize = textSize
        paint.typeface = typeface
        paint.color = currentTextColor
        val measureText = paint.measureText(content)
        val x = (width - measureText) / 2.0f
        val fontMetrics = paint.fontMetrics
        // The baseline is offset so the glyph box sits mid-height: height 100, ascent -30, descent
        // 10 gives 50 - (-20) / 2 = 60.
        canvas.drawText(content, x, height / 2.0f - (fontMetrics.ascent + fontMetrics.descent) / 2.0f, paint)
    }

    fun setIInit(iInit: InitCallback) {
        if (mTicker != null) {
            mHandler.removeCallbacks(mTicker!!)
        }
        mInitUpdateTime = SystemClock.uptimeMillis()
        // An empty cached text never equals a formatted time, so the next tick rewrites the text
        // even if the value is unchanged.
        timeText = ""
        startClock()
    }

    fun setSysTimeUpdated(sysSetTime: SysTimeCallback) {
        refreshDate()
    }
}
