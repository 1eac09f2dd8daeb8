/*
 * Frame layout that inflates the loading layout into itself and runs the loading animation while
 * shown. Hiding and making it invisible both stop the animation and differ only in whether the
 * view keeps its layout space.
 */
package com.tv.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout

import com.tv.base.R

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0): FrameLayout(context, attrs, defStyle) {
    /**
     * With attachToRoot true, inflate returns the root, so mView is this view and the animation
     * moves the whole widget.
     */
    private val mView = LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true)
    private val mAnimation = AnimationUtils.loadAnimation(context, R.anim.loading)

    fun showLoading() {
        // Clearing first makes each show restart the animation from its beginning.
        mView.clearAnimation()
        mView.startAnimation(mAnimation)
        visibility = View.VISIBLE
    }

    fun hideLoading() {
        mView.clearAnimation()
        visibility = View.GONE;
    }

    fun invisibleLoading() {
        mView.clearAnimation()
        visibility = View.INVISIBLE;
    }
}
