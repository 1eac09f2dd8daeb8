/*
 * A focusable frame that inflates its own child layout and reads a corner radius from XML. On API
 * 21 and up with a positive radius, it installs a RadiusOutlineProvider and passes itself to
 * z0_2.t. It listens to its own focus changes and forwards each one to f_2.z, along with the child
 * found by the light ID.
 */
package com.tv.libflow.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.leanback.widget.z0_2;

import com.bumptech.glide.f_2;
import com.tv.libflow.R$id;
import com.tv.libflow.R$layout;
import com.tv.libflow.R$styleable;

public class ImgConstraintLayout extends FrameLayout implements View.OnFocusChangeListener {
    /**
     * Radius in pixels from ImgConstraintRadius; it is 0 when the attribute is absent, and 0 skips
     * the outline setup in init.
     */
    private float mRadius = 0;

    public ImgConstraintLayout(Context context) {
        this(context, null);
    }

    public static float getRadius(ImgConstraintLayout imgConstraintLayout) {
        return imgConstraintLayout.mRadius;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R$layout.layout_img_constra, this);
        setFocusable(true);
        setOnFocusChangeListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP /* 21 */ && mRadius > 0) {
            setOutlineProvider(new RadiusOutlineProvider(0, this));
            z0_2.t(this);
        }
    }

    public void move(boolean hasFocus) {
        if (hasFocus) {
            f_2.z(findViewById(R$id.light), hasFocus, this);
        } else {
            f_2.z(findViewById(R$id.light), hasFocus, this);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view != null) {
            move(hasFocus);
        }
    }

    public ImgConstraintLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ImgConstraintLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The radius must be read before init runs, because init tests mRadius to decide on the
        // outline; a null attribute set yields the 0 default.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.ImgConstraintLayoutAttrs);
        this.mRadius = obtainStyledAttributes.getDimension(R$styleable.ImgConstraintLayout_ImgConstraintRadius, 0.0f);
        obtainStyledAttributes.recycle();
        init(context);
    }
}
