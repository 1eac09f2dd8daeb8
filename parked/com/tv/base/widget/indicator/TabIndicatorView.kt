/*
 * Draws one rounded rectangle behind a row of tab views and moves, resizes and recolours it as
 * tabs gain or lose focus or as pages scroll. Each public method takes a Pair of a tab view and an
 * optional colour, works out new edges from that view's left, right, top and bottom, and writes
 * them into the one shared rectangle, either at once or through a ValueAnimator. Any call first
 * cancels the running animator, so a stale update listener cannot overwrite the new geometry.
 * onDraw only paints whatever the rectangle and paint hold at that moment.
 */
package com.tv.base.widget.indicator

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import com.tv.base.R
import support.MathUtils

/**
 * 类似一个背景，这个背景会随着选中的tab调整大小和移动位置
 */
class TabIndicatorView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The only geometry drawn; every public method mutates it in place, and a right edge of 0 is
     * read as "never positioned yet".
     */
    private val mDrawAreaRect = RectF()

    /**
     * Kept from onSizeChanged so onPageFixed and onPageScrolled can stretch the rectangle to the
     * full view height; it is 0 until the first layout.
     */
    private var mHeight = 0

    private val mBgColor: Int
    private val mBgStartColor: Int
    private val mBgEndColor: Int

    private val mRoundRadius: Float
    private val mRectSpacingScaleFactor: Float
    private val mRectSpacing: Float


    private val mStartInterpolator: Interpolator = LinearInterpolator()
    private val mEndInterpolator: Interpolator = LinearInterpolator()
    private val mColorInterpolator = ArgbEvaluator()
    /**
     * Held so clearAnim can cancel it; it is null when no animation is running.
     */
    private var mBarAnimator: ValueAnimator? = null

    private val mBarMinWidth: Int
    private val mBarHeight: Int
    private val mBarHorizontalPadding: Int
    private val mBarAnimDuration: Int


    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView)
        mBgColor = typedArray.getColor(R.styleable.TabIndicatorView_bgColor, Color.BLACK)
        mBgStartColor = typedArray.getColor(R.styleable.TabIndicatorView_bgStartColor, Color.WHITE)
        mBgEndColor = typedArray.getColor(R.styleable.TabIndicatorView_bgEndColor, Color.WHITE)
        mPaint.color = mBgColor
        mRoundRadius = typedArray.getDimension(R.styleable.TabIndicatorView_bgRadius, 10F)

        val rectHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_rectHorizontalPadding, 30)
        // The attribute is a total scale, so half of the growth goes to each side, e.g. 1.2 gives
        // (1.2 - 1) / 2 = 0.1 and, with the default padding 30, a spacing of 3; a scale of 1 or
        // less makes the factor 0 or negative and turns widening off.
        mRectSpacingScaleFactor = (typedArray.getFloat(R.styleable.TabIndicatorView_rectScaleFactor, 1F) - 1F) / 2F
        mRectSpacing = rectHorizontalPadding * mRectSpacingScaleFactor

        mBarMinWidth = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_barMinWidth, 50)
        mBarHeight = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_barHeight, 5)
        mBarHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_barHorizontalPadding, 30)
        mBarAnimDuration = typedArray.getInt(R.styleable.TabIndicatorView_barAnimDuration, 300)
        typedArray.recycle()
    }

    /**
     * Runs before any new geometry is written, so an unfinished animation's listener cannot keep
     * moving the rectangle afterwards.
     */
    private fun clearAnim() {
        mBarAnimator?.cancel()
        mBarAnimator = null
    }

    /**
     * A null colour in the pair falls back to the default background colour.
     */
    private fun refreshColor(new: Pair<View, Int?>) {
        //颜色
        mPaint.color = new.second ?: mBgColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRoundRect(mDrawAreaRect, mRoundRadius, mRoundRadius, mPaint)
    }


    /**
     * 动画
     */

    fun onGetFocus(new: Pair<View, Int?>?, animated: Boolean) {
        if (new == null) return
        clearAnim()
        // The first focus cannot animate from nothing, so it snaps to the tab through onPageFixed.
        if (mDrawAreaRect.right == 0F) {
            onPageFixed(new)
        } else {
            refreshColor(new)
            val originLeft = mDrawAreaRect.left
            val originRight = mDrawAreaRect.right
            val originTop = mDrawAreaRect.top
            val originBottom = mDrawAreaRect.bottom

            val newLeft: Float
            val newRight: Float
            // Widens the rectangle by the factor times the tab width and then pulls each side back
            // by mRectSpacing, e.g. tab 100..300 with factor 0.1 and spacing 3 gives 100 - 20 + 3
            // = 83 and 300 + 20 - 3 = 317.
            if (mRectSpacingScaleFactor > 0F && mRectSpacing > 0F) {
                val newViewWidthSpacing = mRectSpacingScaleFactor * new.first.width
                newLeft = new.first.left - newViewWidthSpacing + mRectSpacing
                newRight = new.first.right + newViewWidthSpacing - mRectSpacing
            } else {
                newLeft = new.first.left.toFloat()
                newRight = new.first.right.toFloat()
            }
            val newTop = new.first.top.toFloat()
            val newBottom = new.first.bottom.toFloat()

            // Each animation frame derives all four edges from the captured start and target
            // values and animated progress, not from the rectangle's current state, which is why
            // the originals are copied before the animator starts.
            if (animated) {
                val animator = ValueAnimator.ofFloat(0F, 1F)
                animator.duration = mBarAnimDuration.toLong()
                animator.addUpdateListener {
                    val percent = it.animatedValue as Float

                    mDrawAreaRect.left = MathUtils.lerp(newLeft, originLeft, percent, originLeft)
                    mDrawAreaRect.right = MathUtils.lerp(newRight, originRight, percent, originRight)
                    mDrawAreaRect.top = MathUtils.lerp(newTop, originTop, percent, originTop)
                    mDrawAreaRect.bottom = MathUtils.lerp(newBottom, originBottom, percent, originBottom)

                    invalidate()
                }
                animator.start()
                mBarAnimator = animator
            } else {
                mDrawAreaRect.left = newLeft
                mDrawAreaRect.right = newRight
                mDrawAreaRect.top = newTop
                mDrawAreaRect.bottom = newBottom
                invalidate()
            }
        }
    }


    fun onLoseFocus(old: Pair<View, Int?>?, animated: Boolean) {
        if (old == null) return
        clearAnim()
        refreshColor(old)

        val newLeft = old.first.left.toFloat()
        val newRight = old.first.right.toFloat()
        val newTop = old.first.top.toFloat()
        val newBottom = old.first.bottom.toFloat()

        // The bar is inset by the horizontal padding unless that would leave it narrower than the
        // minimum; then the padding is shrunk to centre a bar of exactly the minimum width, e.g.
        // width 100, padding 30, minimum 50: 100 - 60 = 40 < 50, so padding becomes 25.
        val oldWidth = old.first.width
        var horizontalPadding = mBarHorizontalPadding.toFloat()
        if (oldWidth - mBarHorizontalPadding * 2 < mBarMinWidth) {
            horizontalPadding = (oldWidth - mBarMinWidth) / 2F
        }

        val startBarLeft = newLeft + horizontalPadding
        val startBarRight = newRight - horizontalPadding
        // The bar sits on the tab's bottom edge with the configured height; the rectangle's bottom
        // is never written here, so it keeps its previous value.
        val startBarTop = newBottom - mBarHeight

        // The animated branch writes the full tab edges and the bar edges into the same
        // MathUtils.lerp calls, driven by the running fraction.
        if (animated) {
            val animator = ValueAnimator.ofFloat(0F, 1F)
            animator.duration = mBarAnimDuration.toLong()
            animator.addUpdateListener {
                val percent = it.animatedValue as Float
                mDrawAreaRect.left = MathUtils.lerp(startBarLeft, newLeft, percent, newLeft)
                mDrawAreaRect.right = MathUtils.lerp(startBarRight, newRight, percent, newRight)
                mDrawAreaRect.top = MathUtils.lerp(startBarTop, newTop, percent, newTop)
                invalidate()
            }
            animator.start()
            mBarAnimator = animator
        } else {
            mDrawAreaRect.left = startBarLeft
            mDrawAreaRect.right = startBarRight
            mDrawAreaRect.top = startBarTop
            invalidate()
        }
    }


    /**
     * Places the rectangle without animation, using the tab's horizontal edges but the full view
     * height rather than the tab's own top and bottom.
     */
    fun onPageFixed(new: Pair<View, Int?>?) {
        if (new == null) return
        clearAnim()

        val left: Float
        val right: Float
        if (mRectSpacingScaleFactor > 0F && mRectSpacing > 0F) {
            val newViewWidthSpacing = mRectSpacingScaleFactor * new.first.width
            left = new.first.left - newViewWidthSpacing + mRectSpacing
            right = new.first.right + newViewWidthSpacing - mRectSpacing
        } else {
            left = new.first.left.toFloat()
            right = new.first.right.toFloat()
        }

        mDrawAreaRect.left = left
        mDrawAreaRect.right = right
        mDrawAreaRect.top = 0F
        mDrawAreaRect.bottom = mHeight.toFloat()
        refreshColor(new)
        invalidate()
    }

    fun onPageScrolled(position: Int, positionOffset: Float, old: Pair<View, Int?>?, new: Pair<View, Int?>?) {
        if (old == null || new == null) return
        // Scrolling between a tab and itself leaves nothing to move.
        if (old.first == new.first) return

        clearAnim()

        val originLeft: Float
        val originRight: Float
        val newLeft: Float
        val newRight: Float
        if (mRectSpacingScaleFactor > 0F && mRectSpacing > 0F) {
            val originViewWidthSpacing = mRectSpacingScaleFactor * old.first.width
            originLeft = old.first.left - originViewWidthSpacing + mRectSpacing
            originRight = old.first.right + originViewWidthSpacing - mRectSpacing

            val newViewWidthSpacing = mRectSpacingScaleFactor * new.first.width
            newLeft = new.first.left - newViewWidthSpacing + mRectSpacing
            newRight = new.first.right + newViewWidthSpacing - mRectSpacing
        } else {
            originLeft = old.first.left.toFloat()
            originRight = old.first.right.toFloat()
            newLeft = new.first.left.toFloat()
            newRight = new.first.right.toFloat()
        }

        // Edges equal or moving leftward count as right-to-left, so the page offset is inverted to
        // keep the fraction rising from old tab to new tab.
        val fromRight2Left = !(newLeft > originLeft)
        // With the linear interpolators, old left 0 and new left 100 at offset 0.25 give a left
        // edge of 0 + 100 * 0.25 = 25.
        var fraction = if (fromRight2Left) 1 - positionOffset else positionOffset
        // An offset that yields exactly 0 is treated as finished, so the rectangle lands on the
        // new tab instead of staying on the old one.
        if (fraction == 0F) fraction = 1F

        mDrawAreaRect.left = originLeft + (newLeft - originLeft) * mStartInterpolator.getInterpolation(fraction)
        mDrawAreaRect.right = originRight + (newRight - originRight) * mEndInterpolator.getInterpolation(fraction)
        mDrawAreaRect.top = 0F
        mDrawAreaRect.bottom = mHeight.toFloat()

        val oldColor = old.second ?: mBgColor
        val newColor = new.second ?: mBgColor
        //颜色
        if (oldColor == newColor) {
            mPaint.color = oldColor
        } else {
            // ArgbEvaluator blends the two colours by the same fraction as the edges, so colour
            // and position change together.
            mPaint.color = mColorInterpolator.evaluate(fraction, oldColor, newColor) as Int
        }
        invalidate()
    }

}
