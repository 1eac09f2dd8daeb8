/*
 * Shows a clock whose text is the time formatted with the dateFormat attribute, falling back to
 * "kk:mm" when that attribute is absent or blank. A self-rescheduling ticker on the main looper
 * recomputes the time at each whole second of uptime. It uses a TimeProvider's baseTime plus
 * elapsed real time when that value is positive, and the system clock otherwise. An optional
 * VisibilityCallback sets the view's visibility whenever the date refreshes, until it has reported
 * VISIBLE seven times. Attaching to a window starts the ticker, and detaching stops it at its next
 * run.
 */
package com.tormevex.base.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.TextView

import com.tormevex.base.R

import java.util.Calendar

class TextClockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextView(context, attrs, defStyle) {
    private val DEFAULT_DATE_FORMAT = "kk:mm"
    private val mDateFormat: String?
    private val mCalendar: Calendar
    private var timeText = ""
    private var mSysTimeUpdated: VisibilityCallback? = null
    private var mIInit: TimeProvider? = null
    private val mHandler: Handler
    private var mInitUpdateTime: Long = 0
    private var mTicker: Runnable? = null
    private var mTickerStopped = false
    private var mTimeUpdateCount = 0
    /**
     * Only VISIBLE results are counted, so a callback that always returns VISIBLE is consulted
     * seven times; after that, the view keeps the last visibility it was given.
     */
    private fun refreshDate() {
        if (mSysTimeUpdated != null) {
            val displayVisibility = mSysTimeUpdated!!.displayVisibility
            visibility = displayVisibility
            if (displayVisibility == VISIBLE) {
                mTimeUpdateCount++
            }
            if (mTimeUpdateCount > 6) {
                mSysTimeUpdated = null
            }
        }
    }

    private fun startClock() {
        if (mTicker == null) {
            mTicker = Runnable { this.tick() }
            mTicker!!.run()
        } else {
            mTicker!!.run()
        }
    }

    private fun tick() {
        // After detach, the one pending post still runs but returns here without reposting, which
        // ends the loop.
        if (mTickerStopped) {
            return
        }
        try {
            if (mIInit != null) {
                // A baseTime of zero or less falls back to the device clock.
                if (mIInit!!.baseTime > 0) {
                    // Time advances from baseTime by real time elapsed since setIInit, deep sleep
                    // included, which is unaffected by changes to the device wall clock.
                    mCalendar.timeInMillis = SystemClock.elapsedRealtime() - mInitUpdateTime + mIInit!!.baseTime
                } else {
                    mCalendar.timeInMillis = System.currentTimeMillis()
                }
            } else {
                mCalendar.timeInMillis = System.currentTimeMillis()
            }
            refreshDate()
            val newTimeText = DateFormat.format(mDateFormat, mCalendar).toString()
            // The text is replaced only when the formatted string changes, so with "kk:mm" the
            // view updates about once a minute even though it ticks every second.
            if (newTimeText != timeText) {
                timeText = newTimeText
                text = DateFormat.format(mDateFormat, mCalendar)
                invalidate()
            }
            val now = SystemClock.uptimeMillis()
            // Aligns to the next whole second of uptime: now = 12345 gives 12345 + 655 = 13000,
            // and now = 12000 gives 13000, a full second later.
            val next = now + (1000 - now % 1000)
            mHandler.postAtTime(mTicker!!, next)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onAttachedToWindow() {
        mTickerStopped = false
        super.onAttachedToWindow()
        if (mTicker != null) {
            // Drops a post still pending from before, so startClock does not leave two ticker
            // loops running.
            mHandler.removeCallbacks(mTicker!!)
        }
        refreshDate()
        startClock()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mTickerStopped = true
    }

    /**
     * Holds the value from the latest tick, so it can trail the real time by up to a second.
     */
    val currentTime: Long
        get() = mCalendar.timeInMillis

    fun setIInit(iInit: TimeProvider) {
        if (mTicker != null) {
            mHandler.removeCallbacks(mTicker!!)
        }
        mIInit = iInit
        mInitUpdateTime = SystemClock.elapsedRealtime()
        // Clearing the cached text makes the next tick rewrite the text even when the formatted
        // time is unchanged.
        timeText = ""
        startClock()
    }

    fun setSysTimeUpdated(sysSetTime: VisibilityCallback) {
        mSysTimeUpdated = sysSetTime
        refreshDate()
    }

    interface TimeProvider {
        val baseTime: Long
    }

    interface VisibilityCallback {
        val displayVisibility: Int
    }

    /**
     * DEFAULT_DATE_FORMAT is declared above this block, so it is already initialized when read
     * here.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextClockView)
        val dateFormat = typedArray.getString(R.styleable.TextClockView_dateFormat)
        mDateFormat = if (dateFormat.isNullOrBlank()) DEFAULT_DATE_FORMAT else dateFormat
        typedArray.recycle()
        mCalendar = Calendar.getInstance()
        mHandler = Handler(Looper.getMainLooper())
    }
}
