/*
 * Draws three bars side by side that shrink and grow in height without end. The constructor adds
 * the bars and one scaleY animator per bar, and onLayout places the bars and sets their pivot to
 * the bottom edge. Animation runs only while the view is attached and itself visible: the attach,
 * detach and visibility callbacks call startAnimator and cancelAnimator, and mAnimatorStarted
 * keeps either from acting twice in a row. Bars use the item_Background drawable from XML, or
 * plain white when none is given.
 */
package com.tormevex.base.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tormevex.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RhythmView extends FrameLayout {
    private static final long ANIMATION_DURATION = 800L;
    private static final int ELEMENT_COUNT = 3;

    /**
     * One animator per bar; the list is shuffled on each start, so after the first start a list
     * index no longer matches the child index.
     */
    private final List<ObjectAnimator> mAnimators = new ArrayList<>(ELEMENT_COUNT);
    private final Context mContext;
    private final Drawable mItemBackgroundDrawable;
    /**
     * True from a startAnimator call that got past its checks until the next cancelAnimator.
     */
    private boolean mAnimatorStarted;
    private boolean mAttached;

    public RhythmView(Context context) {
        this(context, null);
    }

    public RhythmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhythmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RhythmView);
        mItemBackgroundDrawable = typedArray.getDrawable(R.styleable.RhythmView_item_Background);
        typedArray.recycle();
        init();
    }

    private void cancelAnimator() {
        if (!mAnimatorStarted) {
            return;
        }
        mAnimatorStarted = false;
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            performCancelAnimator(mAnimators.get(i));
        }
    }

    private void init() {
        // initViews must run before initAnimator for the same i, because the animator targets
        // getChildAt(i), the child just added.
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            initViews();
            initAnimator(mAnimators, i);
        }
    }

    private void initAnimator(List<ObjectAnimator> animators, int index) {
        ObjectAnimator valueAnimator = new ObjectAnimator();
        animators.add(valueAnimator);
        // With REVERSE and INFINITE the bar goes from full height to 30% in 800 ms, back in 800
        // ms, and repeats forever.
        valueAnimator.setFloatValues(1.0F, 0.3F);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setTarget(getChildAt(index));
        valueAnimator.setPropertyName("scaleY");
    }

    private void initViews() {
        View view = new View(mContext);
        Drawable drawable = mItemBackgroundDrawable;
        if (drawable == null) {
            view.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundDrawable(drawable);
        }
        addView(view);
    }

    private void performCancelAnimator(ObjectAnimator animator) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    private void performStartAnimator(ObjectAnimator animator) {
        if (animator == null || animator.isStarted()) {
            return;
        }
        // cancel leaves a bar at whatever scale it had reached, so the bar is set back to full
        // height before starting again.
        Object target = animator.getTarget();
        if (target instanceof View) {
            ((View) target).setScaleY(1.0F);
        }
        animator.start();
    }

    private void startAnimator() {
        // onVisibilityChanged also reports an ancestor's change, so this view's own visibility is
        // checked here as well.
        if (mAnimatorStarted || !mAttached || getVisibility() != VISIBLE) return;
        mAnimatorStarted = true;
        Collections.shuffle(mAnimators);
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            ObjectAnimator valueAnimator = mAnimators.get(i);
            // Delays are i*800*2/5: 0, 320 and 640 ms, so the shuffled bars move out of step.
            long startDelay = (long) (i * ANIMATION_DURATION * 2.0F / 5.0F);
            valueAnimator.setStartDelay(startDelay);
            performStartAnimator(valueAnimator);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startAnimator();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
        cancelAnimator();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        // Each bar takes a fifth of the width, with a gap of the same width between bars
        int viewWidth = (int) (getMeasuredWidth() * 1.0f / 5);
        int viewHeight = getMeasuredHeight();

        for (int i = 0; i < ELEMENT_COUNT; i++) {
            // left is i*2*width: for a 100 px wide view the bars span 0–20, 40–60 and 80–100.
            int left = i * 2 * viewWidth;
            View childAt = getChildAt(i);
            childAt.layout(left, 0, left + viewWidth, viewHeight);

            // Read after layout, getHeight equals viewHeight, so each bar scales toward its bottom
            // edge.
            childAt.setPivotY(childAt.getHeight());
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startAnimator();
        } else {
            cancelAnimator();
        }
    }

    public void setItemBackgroundDrawable(Drawable itemBackgroundDrawable) {
        // Only the bars already created change; the drawable read at construction stays as it was.
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            View childAt = getChildAt(i);
            if (childAt != null) {
                childAt.setBackgroundDrawable(itemBackgroundDrawable);
            }
        }
    }
}
