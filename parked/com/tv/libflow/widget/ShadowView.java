/*
 * A frame that takes its background drawable and stroke width from XML attributes and extends
 * nine-patch layers beyond the drawable's bounds. The constructor wraps a lone nine-patch in a
 * LayerDrawable. Then, in each LayerDrawable (the background itself or a child of a
 * StateListDrawable background), it gives the first nine-patch layer negative insets equal to its
 * padding plus the stroke width, and zeroes that nine-patch's padding field by reflection. The
 * installed background is the drawable's current child, and drawableStateChanged swaps in a new
 * child when the view's state changes it.
 */
package com.tv.libflow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tv.libflow.R$styleable;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ShadowView extends FrameLayout {
    private static final int[] COLOR_BACKGROUND_ATTR = {android.R.attr.colorBackground};
    private View mBgView;
    private boolean mCompatPadding;
    private float mContentRadius;
    private boolean mPreventCornerOverlap;
    int mUserSetMinHeight;
    int mUserSetMinWidth;
    private Drawable mBackgroundDrawable;
    final Rect mContentPadding = new Rect();
    int mStrokeWidth;
    final Rect mShadowBounds = new Rect();

    public ShadowView(Context context) {
        this(context, null);
    }

    /**
     * Reads a field declared on the target's exact runtime class, ignoring superclass fields, and
     * returns null when the field is missing or access is refused. The cast to F is unchecked, so
     * a field of another type fails only where the caller uses the result.
     */
    public static <F> F get(Object target, String fieldName, Class<F> type) {
        try {
            Field declaredField = target.getClass().getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            return (F) declaredField.get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        // The view's background is the state child rather than the state list, so the view's state
        // is pushed into mBackgroundDrawable here by hand. setState returns true only when that
        // changes the drawable, and only then is the new current child installed, for example the
        // pressed child once the view is pressed.
        if (this.mBackgroundDrawable != null) {
            boolean isStateful;
            int[] drawableState = getDrawableState();
            Drawable drawable = this.mBackgroundDrawable;
            if (drawable == null || !drawable.isStateful()) {
                isStateful = false;
            } else {
                isStateful = drawable.setState(drawableState);
            }
            if (isStateful) {
                setBackground(this.mBackgroundDrawable.getCurrent());
            }
        }
    }

    public int getContentPaddingBottom() {
        return this.mContentPadding.bottom;
    }

    public int getContentPaddingLeft() {
        return this.mContentPadding.left;
    }

    public int getContentPaddingRight() {
        return this.mContentPadding.right;
    }

    public int getContentPaddingTop() {
        return this.mContentPadding.top;
    }

    public boolean getPreventCornerOverlap() {
        return this.mPreventCornerOverlap;
    }

    public float getRadius() {
        return this.mContentRadius;
    }

    public boolean getUseCompatPadding() {
        return this.mCompatPadding;
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        this.mContentPadding.set(left, top, right, bottom);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // The value is kept in mUserSetMinHeight before being passed on, so the requested minimum
        // stays readable within this package.
        this.mUserSetMinHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        this.mUserSetMinWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    /**
     * Both padding setters have empty bodies, so padding requested through them leaves the view's
     * padding unchanged.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
    }

    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        if (preventCornerOverlap != this.mPreventCornerOverlap) {
            this.mPreventCornerOverlap = preventCornerOverlap;
        }
    }

    public void setRadius(float radius) {
        this.mContentRadius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
    }

    public void setUseCompatPadding(boolean useCompatPadding) {
        if (this.mCompatPadding != useCompatPadding) {
            this.mCompatPadding = useCompatPadding;
        }
    }

    public ShadowView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShadowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.ShadowViewAttrs);
        int i2 = R$styleable.ShadowView_shadowBackgroundDrawable;
        // Without this attribute mBackgroundDrawable stays null; it is still added to the list
        // below but fails every instanceof test, and the final setBackground is skipped.
        if (obtainStyledAttributes.hasValue(i2)) {
            this.mBackgroundDrawable = obtainStyledAttributes.getDrawable(i2);
        }
        // Stroke width is read in whole pixels and is 0 when unset, in which case a nine-patch is
        // pushed out by its padding alone.
        this.mStrokeWidth = obtainStyledAttributes.getDimensionPixelSize(R$styleable.ShadowView_shadowStrokeWidth, 0);
        obtainStyledAttributes.recycle();
        Log.e("HHH", "mBackgroundDrawable:" + this.mBackgroundDrawable);
        ArrayList<Drawable> arrayList = new ArrayList();
        Drawable drawable = this.mBackgroundDrawable;
        // For a state list, each state's child is adjusted in place. Children that are not
        // LayerDrawables, including bare nine-patches, are left as they are, unlike the
        // single-drawable case below.
        if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            for (int i3 = 0; i3 < stateListDrawable.getStateCount(); i3++) {
                Drawable stateDrawable = stateListDrawable.getStateDrawable(i3);
                if (stateDrawable != null) {
                    arrayList.add(stateDrawable);
                }
            }
            Log.e("HHH", "SSS:" + arrayList.size());
        } else {
            if (drawable instanceof NinePatchDrawable) {
                // Wrapping gives the lone nine-patch a layer whose insets can be set; the wrapper
                // replaces mBackgroundDrawable and becomes the background.
                this.mBackgroundDrawable = new LayerDrawable(new Drawable[]{this.mBackgroundDrawable});
            }
            arrayList.add(this.mBackgroundDrawable);
        }
        for (Drawable drawable2 : arrayList) {
            boolean z2 = drawable2 instanceof LayerDrawable;
            Log.e("HHH", "SSS111:" + z2);
            if (z2) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable2;
                int i4 = 0;
                // i4 advances only past non-nine-patch layers, and the scan ends at the break
                // below, so layers after the first nine-patch are never visited.
                while (i4 < layerDrawable.getNumberOfLayers()) {
                    Drawable drawable3 = layerDrawable.getDrawable(i4);
                    if (drawable3 instanceof NinePatchDrawable) {
                        // Expand the first nine-patch layer outward by its padding plus the stroke width
                        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) drawable3;
                        Rect rect = new Rect();
                        ninePatchDrawable.getPadding(rect);
                        int i5 = this.mStrokeWidth;
                        // Each side uses its own padding, so a nine-patch with padding 10 left
                        // and stroke 2 is inset by -12 on the left.
                        int i6 = rect.left + i5;
                        // A worked case for the other sides: padding top 8, right 10 and bottom 12
                        // with stroke 2 gives insets of -10 top, -12 right and -14 bottom.
                        int i7 = rect.top + i5;
                        int i8 = rect.bottom + i5;
                        int i9 = rect.right + i5;
                        ninePatchDrawable.getIntrinsicHeight();
                        // API 23 and up sets each side with its own call; older versions set the
                        // same four values together, in left, top, right, bottom order.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            layerDrawable.setLayerInsetLeft(i4, -i6);
                            layerDrawable.setLayerInsetTop(i4, -i7);
                            layerDrawable.setLayerInsetRight(i4, -i9);
                            layerDrawable.setLayerInsetBottom(i4, -i8);
                        } else {
                            layerDrawable.setLayerInset(i4, -i6, -i7, -i9, -i8);
                        }
                        // The reflected Rect is the drawable's own object, so setting it to zero
                        // changes the nine-patch itself; when the field can't be read, nothing is
                        // changed.
                        Rect rect2 = get(ninePatchDrawable, "mPadding", Rect.class);
                        if (rect2 != null) {
                            rect2.set(0, 0, 0, 0);
                        }
                        break;
                    } else {
                        i4++;
                    }
                }
            }
        }
        // getCurrent gives the state list's matching child, or the drawable itself for a layer or
        // nine-patch, matching what drawableStateChanged installs later.
        Drawable drawable4 = this.mBackgroundDrawable;
        if (drawable4 != null) {
            setBackground(drawable4.getCurrent());
        }
    }
}
