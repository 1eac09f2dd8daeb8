/*
 * Draws three vertical bars in a frame layout and makes each one pulse in height with an endlessly
 * reversing scaleY animator. The constructor reads an optional bar drawable, then adds each bar
 * view together with its animator. onLayout spaces the bars evenly and pivots each at its bottom
 * edge. The attach and visibility callbacks start or cancel the animators, which run only while
 * the view is attached and visible, and a flag stops a start or cancel from repeating.
 */
package com.tv.base.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.tv.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RhythmView extends FrameLayout {

    private static final long ANIMATION_DURATION = 800;

    private static final int ELEMENT_COUNT = 3;

    /**
     * Animators are added in child order, but startAnimator shuffles this list, so a list index no
     * longer matches a child index; each animator keeps its own target, so it still drives its own
     * bar.
     */
    private final List<ObjectAnimator> mAnimators = new ArrayList<>(ELEMENT_COUNT);

    private boolean mAttached;
    /**
     * Set from a start until the next cancel, so repeated attach or visibility callbacks neither
     * restart nor cancel twice.
     */
    private boolean mAnimatorStarted;
    private Context mContext;
    private Drawable mItemBackgroundDrawable;

    public RhythmView(Context context) {
        this(context, null);
    }

    public RhythmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhythmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // When item_Background is not set, the drawable is null and initViews falls back to plain
        // white bars.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.rhythmViewAttrs);
        mItemBackgroundDrawable = a.getDrawable(R.styleable.RhythmView_item_Background);
        a.recycle();
        init();
    }

    private void cancelAnimator() {
        if (!mAnimatorStarted) {
            return;
        }
        mAnimatorStarted = false;
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            final ObjectAnimator animator = mAnimators.get(i);
            performCancelAnimator(animator);
        }
    }

    private void init() {
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            // The view must be added before its animator is built, because initAnimator targets
            // getChildAt(index), which exists only once that child has been added.
            initViews();
            initAnimator(mAnimators, i);
        }
    }

    private void initAnimator(List<ObjectAnimator> animators, int index) {
        final ObjectAnimator animator = new ObjectAnimator();
        animators.add(animator);
        // Each bar shrinks from full height to 30% and grows back, taking 800 ms each way,
        // forever.
        animator.setFloatValues(1.0f, 0.3f);
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(ANIMATION_DURATION);
        animator.setTarget(getChildAt(index));
        animator.setPropertyName("scaleY");
    }

    private void initViews() {
        View view = new View(mContext);
        if (mItemBackgroundDrawable == null) {
            view.setBackgroundColor(0xffffffff);
        } else {
            view.setBackgroundDrawable(mItemBackgroundDrawable);
        }
        addView(view);
    }

    private void performCancelAnimator(ObjectAnimator animator) {
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
    }

    private void performStartAnimator(ObjectAnimator animator) {
        if (animator != null && !animator.isStarted()) {
            Object target = animator.getTarget();
            if (target instanceof View) {
                ((View) target).setScaleY(1.0f);
            }
            animator.start();
        }
    }

    private void startAnimator() {
        if (mAnimatorStarted) {
            return;
        }
        if (!mAttached) {
            return;
        }
        final int visibility = getVisibility();
        if (visibility != VISIBLE) {
            return;
        }
        mAnimatorStarted = true;
        // Shuffling changes which bar gets which start delay on each start, so the pulse order
        // varies.
        Collections.shuffle(mAnimators);
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            final ObjectAnimator animator = mAnimators.get(i);
            // With 3 elements the divisor is 5, so the delay is i * 1600 / 5: 0, 320 and 640 ms.
            long startDelay = (long) (i * ANIMATION_DURATION * 2f / (ELEMENT_COUNT + (ELEMENT_COUNT - 1)));
            animator.setStartDelay(startDelay);
            performStartAnimator(animator);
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
        // Bars and the gaps between them share the same width.
        final int width = (int) (getMeasuredWidth() * 1f / (ELEMENT_COUNT + (ELEMENT_COUNT - 1)));
        final int height = getMeasuredHeight();
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            // Each bar is followed by a gap of the same width: for a width of 100 px, width is 20
            // and the bars span 0–20, 40–60 and 80–100.
            final int left = i * width * 2;
            final View child = getChildAt(i);
            child.layout(left, 0, left + width, height);
            // Pivoting at the bottom edge makes scaleY shrink each bar toward its base; the pivot
            // is set after layout so getHeight gives the new height.
            child.setPivotY(child.getHeight());
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The callback can also come from an ancestor, so startAnimator checks this view's own
        // visibility before starting.
        if (visibility == VISIBLE) {
            startAnimator();
        } else {
            cancelAnimator();
        }
    }

    /**
     * Applies the drawable only to bars that already exist, skipping any null child.
     */
    public void setItemBackgroundDrawable(Drawable itemBackgroundDrawable) {
        for (int i = 0; i < ELEMENT_COUNT; i++) {
            final View child = getChildAt(i);
            if (child != null) {
                child.setBackgroundDrawable(itemBackgroundDrawable);
            }
        }
    }
}
