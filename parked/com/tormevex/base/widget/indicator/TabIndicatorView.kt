/*
 * Draws a single rounded rectangle whose bounds and colour are driven by tab views passed in as
 * pairs of a view and an optional colour. The public callbacks are onGetFocus, onLoseFocus,
 * onPageFixed and onPageScrolled. Each one computes target edges from the tab view's left, right,
 * top and bottom, then writes them into the shared mDrawAreaRect, either at once or through a
 * ValueAnimator, and calls invalidate so onDraw repaints. Each callback first cancels any running
 * bar animation, so a newer call always takes over from an older one. A null colour in a pair
 * falls back to the bgColor attribute.
 */
package com.tormevex.base.widget.indicator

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
import com.tormevex.base.R
import com.umeng.commonsdk.b_2

class TabIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * This rect is written by every positioning method and read by onDraw. Its right edge staying
     * at 0 is taken as "never placed yet".
     */
    private val mDrawAreaRect = RectF()
    /**
     * This is the view height from the last onSizeChanged. It is 0 until the first layout, so a
     * rect placed earlier has zero height.
     */
    private var mHeight: Int = 0

    private val mBgColor: Int
    private val mBgStartColor: Int
    private val mBgEndColor: Int
    private val mRoundRadius: Float
    /**
     * A rectScaleFactor of 1.2 gives (1.2 - 1) / 2 = 0.1. The default of 1.0 gives 0, and then the
     * plain tab edges are used.
     */
    private val mRectSpacingScaleFactor: Float
    /**
     * With rectHorizontalPadding 30 and factor 0.1 this is 3. Widening only applies when both this
     * and the factor are positive.
     */
    private val mRectSpacing: Float
    private val mBarMinWidth: Int
    private val mBarHeight: Int
    private val mBarHorizontalPadding: Int
    private val mBarAnimDuration: Int

    private val mStartInterpolator: Interpolator = LinearInterpolator()
    private val mEndInterpolator: Interpolator = LinearInterpolator()
    /**
     * This is kept so clearAnim can cancel a running move before a new position is set.
     */
    private var mBarAnimator: ValueAnimator? = null
    private val mColorInterpolator = ArgbEvaluator()

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView)
        mBgColor = typedArray.getColor(R.styleable.TabIndicatorView_bgColor, Color.BLACK)
        mBgStartColor = typedArray.getColor(R.styleable.TabIndicatorView_bgStartColor, Color.WHITE)
        mBgEndColor = typedArray.getColor(R.styleable.TabIndicatorView_bgEndColor, Color.WHITE)
        mPaint.color = mBgColor
        mRoundRadius = typedArray.getDimension(R.styleable.TabIndicatorView_bgRadius, 10f)
        val rectHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_rectHorizontalPadding, 30)
        mRectSpacingScaleFactor = (typedArray.getFloat(R.styleable.TabIndicatorView_rectScaleFactor, 1.0f) - 1.0f) / 2
        mRectSpacing = rectHorizontalPadding * mRectSpacingScaleFactor
        mBarMinWidth = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_barMinWidth, 50)
        mBarHeight = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_barHeight, 5)
        mBarHorizontalPadding = typedArray.getDimensionPixelSize(R.styleable.TabIndicatorView_barHorizontalPadding, 30)
        mBarAnimDuration = typedArray.getInt(R.styleable.TabIndicatorView_barAnimDuration, 300)
        typedArray.recycle()
    }

    /**
     * Cancelling before clearing the reference stops an old update listener from overwriting edges
     * set by a later call.
     */
    private fun clearAnim() {
        mBarAnimator?.cancel()
        mBarAnimator = null
    }

    /**
     * The pair's colour, or mBgColor when it is null, becomes the paint colour.
     */
    private fun refreshColor(data: Pair<View, Int?>) {
        data.second.let { mPaint.color = it ?: mBgColor }
    }

    /**
     * 获取焦点
     */
    fun onGetFocus(data: Pair<View, Int?>?, anim: Boolean) {
        data ?: return
        clearAnim()
        // While the rect is still unplaced, this jumps straight to the full-height position
        // through onPageFixed and skips the animation.
        if (mDrawAreaRect.right == 0f) { // 首次加载时不需要动画效果
            onPageFixed(data)
            return
        }
        refreshColor(data)
        val originX1 = mDrawAreaRect.left
        val originX2 = mDrawAreaRect.right
        val originY1 = mDrawAreaRect.top
        val originY2 = mDrawAreaRect.bottom
        var destX1: Float
        var destX2: Float
        // Example: a tab from 100 to 300 (width 200) with factor 0.1 and spacing 3 gives 200 * 0.1
        // = 20. That yields a left of 100 - 20 + 3 = 83 and a right of 300 + 20 - 3 = 317.
        if (mRectSpacingScaleFactor > 0 && mRectSpacing > 0) {
            val rectSpacingTemp = mRectSpacingScaleFactor * data.first.width
            destX1 = data.first.left - rectSpacingTemp + mRectSpacing
            destX2 = data.first.right + rectSpacingTemp - mRectSpacing
        } else {
            destX1 = data.first.left.toFloat()
            destX2 = data.first.right.toFloat()
        }
        val destY1 = data.first.top.toFloat()
        val destY2 = data.first.bottom.toFloat()
        // The paint colour is already switched above, so only the edges move during the animation.
        // Each edge gets the animator fraction together with its start and target values.
        if (anim) {
            mBarAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = mBarAnimDuration.toLong()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    mDrawAreaRect.left = b_2.a(destX1, originX1, value, originX1)
                    mDrawAreaRect.right = b_2.a(destX2, originX2, value, originX2)
                    mDrawAreaRect.top = b_2.a(destY1, originY1, value, originY1)
                    mDrawAreaRect.bottom = b_2.a(destY2, originY2, value, originY2)
                    invalidate()
                }
                start()
            }
        } else {
            mDrawAreaRect.left = destX1
            mDrawAreaRect.right = destX2
            mDrawAreaRect.top = destY1
            mDrawAreaRect.bottom = destY2
            invalidate()
        }
    }

    /**
     * 失去焦点
     */
    fun onLoseFocus(data: Pair<View, Int?>?, anim: Boolean) {
        data ?: return
        clearAnim()
        refreshColor(data)
        val originX1 = data.first.left.toFloat()
        val originX2 = data.first.right.toFloat()
        val originY1 = data.first.top.toFloat()
        val originY2 = data.first.bottom.toFloat()
        // This shrinks the rect to a bar of height mBarHeight sitting on the tab's bottom edge.
        // The bottom edge is not written and keeps its previous value.
        var padding = mBarHorizontalPadding.toFloat()
        val width = data.first.width
        // Example: width 100, padding 30, minimum 50. Since 100 - 60 = 40 is less than 50, the
        // padding becomes 25 and the bar is 50 wide. A tab narrower than the minimum gives
        // negative padding, so the bar extends past the tab.
        if (width - 2 * padding < mBarMinWidth) { // 保证最短显示宽度
            padding = (width - mBarMinWidth) / 2f
        }
        val destX1 = originX1 + padding
        val destX2 = originX2 - padding
        val destY1 = originY2 - mBarHeight
        if (anim) {
            mBarAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
                duration = mBarAnimDuration.toLong()
                addUpdateListener {
                    val value = it.animatedValue as Float
                    mDrawAreaRect.left = b_2.a(destX1, originX1, value, originX1)
                    mDrawAreaRect.right = b_2.a(destX2, originX2, value, originX2)
                    mDrawAreaRect.top = b_2.a(destY1, originY1, value, originY1)
                    invalidate()
                }
                start()
            }
        } else {
            mDrawAreaRect.left = destX1
            mDrawAreaRect.right = destX2
            mDrawAreaRect.top = destY1
            invalidate()
        }
    }

    /**
     * 直接定位到目标位置
     */
    fun onPageFixed(data: Pair<View, Int?>?) {
        data ?: return
        clearAnim()
        if (mRectSpacingScaleFactor > 0 && mRectSpacing > 0) {
            val rectSpacingTemp = mRectSpacingScaleFactor * data.first.width
            mDrawAreaRect.left = data.first.left - rectSpacingTemp + mRectSpacing
            mDrawAreaRect.right = data.first.right + rectSpacingTemp - mRectSpacing
        } else {
            mDrawAreaRect.left = data.first.left.toFloat()
            mDrawAreaRect.right = data.first.right.toFloat()
        }
        // Unlike onGetFocus, this uses the indicator's own full height rather than the tab's top
        // and bottom.
        mDrawAreaRect.top = 0f
        mDrawAreaRect.bottom = mHeight.toFloat()
        refreshColor(data)
        invalidate()
    }

    /**
     * 滚动时处理逻辑
     */
    fun onPageScrolled(position: Int, positionOffset: Float, data1: Pair<View, Int?>?, data2: Pair<View, Int?>?) {
        data1 ?: return
        data2 ?: return
        val view1 = data1.first
        val view2 = data2.first
        // The same view on both sides means there is nothing to move between, so the rect and
        // colour are left unchanged.
        if (view1 == view2) {
            return
        }
        clearAnim()
        var value = positionOffset
        var originX1 = view1.left.toFloat()
        var originX2 = view1.right.toFloat()
        var destX1 = view2.left.toFloat()
        var destX2 = view2.right.toFloat()
        if (mRectSpacingScaleFactor > 0 && mRectSpacing > 0) { // 设置了重叠区
            val rectSpacingTemp1 = mRectSpacingScaleFactor * view1.width
            originX1 = view1.left - rectSpacingTemp1 + mRectSpacing
            originX2 = view1.right + rectSpacingTemp1 - mRectSpacing

            val rectSpacingTemp2 = mRectSpacingScaleFactor * view2.width
            destX1 = view2.left - rectSpacingTemp2 + mRectSpacing
            destX2 = view2.right + rectSpacingTemp2 - mRectSpacing
        }
        // For a leftward move the progress is mirrored, so value 0 corresponds to view1 and value
        // 1 to view2 in either direction.
        if (!(destX1 > originX1)) { // 往左滑
            value = 1 - positionOffset
        }
        // A progress of exactly 0 is treated as 1, which places the rect fully on view2's edges.
        if (value == 0f) {
            value = 1f
        }
        // Both interpolators are linear, so with value 0.3 the left edge moves 30% of the way from
        // originX1 to destX1.
        mDrawAreaRect.left = originX1 + mStartInterpolator.getInterpolation(value) * (destX1 - originX1)
        mDrawAreaRect.right = originX2 + mEndInterpolator.getInterpolation(value) * (destX2 - originX2)
        mDrawAreaRect.top = 0f
        mDrawAreaRect.bottom = mHeight.toFloat()
        // 更新颜色
        val originColor = data1.second ?: mBgColor
        val destColor = data2.second ?: mBgColor
        if (originColor == destColor) {
            mPaint.color = originColor
        } else {
            mPaint.color = mColorInterpolator.evaluate(value, originColor, destColor) as Int
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The height is stored for onPageFixed and onPageScrolled, which span the rect over the
        // full view height.
        mHeight = h
    }

    override fun onDraw(canvas: Canvas) {
        // The rect is drawn as it stands, so it is only visible once one of the callbacks has
        // placed it.
        canvas.drawRoundRect(mDrawAreaRect, mRoundRadius, mRoundRadius, mPaint)
    }
}
