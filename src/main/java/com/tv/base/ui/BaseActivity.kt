/*
 * Base screen that BaseDBActivity builds on. onCreate adds it to the home-key listener set and,
 * unless its class is excluded, registers a shared multi-permission launcher; onDestroy removes it
 * from the listener set. It also guards dialog fragments by tag and can replay focus callbacks on
 * window focus changes. It sets keep-screen-on between start and stop, and it overlays a build
 * label on non-release builds.
 */
package com.tv.base.ui

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.bootstrap.AppBootstrap
import bootstrap.PermissionRequestRegistry
import com.tv.base.utils.PermissionLauncherReleaser
import androidx.appcompat.app.AppCompatActivity
import app.receiver.HomeKeyListener
import app.receiver.HomeKeyReceiver
import java.util.Locale

open class BaseActivity : AppCompatActivity(), HomeKeyListener {

    //这里就不做多个dialog同时显示的管理了
    fun showDialogFragment(dialog: DialogFragment, tag: String) {

        // Any failed guard makes the call a silent no-op: an empty tag, saved state (show would
        // throw after onSaveInstanceState), a destroyed manager, or a dialog already added or
        // visible.
        if (TextUtils.isEmpty(tag))
            return
        if (supportFragmentManager.isStateSaved)
            return
        if (supportFragmentManager.isDestroyed)
            return
        if (dialog.isVisible)
            return
        if (dialog.isAdded)
            return
        // A different dialog that is already visible under the same tag also blocks showing.
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is DialogFragment) {
            if (fragment.isVisible)
                return
        }
        dialog.show(supportFragmentManager, tag)
    }

    /**
     * Uses the same guards as showing, and dismisses only a DialogFragment under the tag that is
     * currently visible.
     */
    fun dismissDialogFragment(tag: String) {
        if (TextUtils.isEmpty(tag))
            return
        if (supportFragmentManager.isStateSaved)
            return
        if (supportFragmentManager.isDestroyed)
            return
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is DialogFragment) {
            if (fragment.isVisible) {
                fragment.dismissAllowingStateLoss()
            }
        }
    }


    /**
     * Subclasses return true to make onWindowFocusChanged replay the focused view's focus
     * listener.
     */
    open fun windowFocusResetFocus(): Boolean {
        return false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (windowFocusResetFocus()) {
            val focusView = currentFocus
            if (focusView != null) {
                // Calls the listener directly without moving focus, so when the window loses focus
                // the current view's listener gets false even though that view keeps focus.
                focusView.onFocusChangeListener?.onFocusChange(focusView, hasFocus)
            }
        }
    }

    /**
     * Each lookup is first adapted by AppBootstrap; any throwable is swallowed, so resources are
     * still returned.
     */
    override fun getResources(): Resources =
        super.getResources().also {
            try {
                AppBootstrap.adaptResources(it)
            } catch (e: Throwable) {
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with the removal in onDestroy, because a shared object holds the listener set.
        HomeKeyReceiver.listeners.add(this)

        // registerForActivityResult must run before the activity starts, so it runs here. The
        // registry holds one launcher, which the most recently created activity replaces.
        if (!PermissionRequestRegistry.excludedActivities.contains(javaClass)) {
            PermissionRequestRegistry.launcher =
                registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { }
            lifecycle.addObserver(PermissionLauncherReleaser())
        }
    }

    override fun onDestroy() {
        HomeKeyReceiver.listeners.remove(this)
        super.onDestroy()
    }

    override fun onHomePressed() {
        finish()
    }

    override fun onHomeLongPressed() {
        //nothing
    }

    /**
     * Read in onStart to add the flag and again in onStop to clear it, so setKeepScreenOn takes
     * effect at the next start.
     */
    var mKeepScreenOn = false
    open fun isKeepScreenOn(): Boolean {
        return mKeepScreenOn
    }

    fun setKeepScreenOn(on: Boolean) {
        this.mKeepScreenOn = on
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        if (isKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onStop() {
        super.onStop()
        if (isKeepScreenOn()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    fun showVersionInfo(buildType: String, versionName: String) {
        // The check is case-insensitive, so "Release" hides the label and "Debug" shows it.
        val lowerBuildType = buildType.lowercase(Locale.ROOT)
        if (lowerBuildType.equals("release")) {
            return
        }
        val gifDefTag = "version_info"
        var contentView: FrameLayout? = null
        val ctx = window.decorView.findViewById<View?>(android.R.id.content)
        if (ctx is FrameLayout) {
            contentView = ctx
        }
        var tv: TextView? = null
        if (contentView != null) {
            // A view already tagged version_info is reused, so repeated calls add at most one
            // label.
            val obj: View? = contentView.findViewWithTag(gifDefTag)
            if (obj?.let {
                    tv = it as TextView
                    it
                } == null) {
            }
        }

        if (tv !=
            null
        ) {
            //tv is exist now
        } else {
            // tv = null and need create
            tv = TextView(this)
            tv!!.setTag(gifDefTag)
            tv!!.setText("$buildType-$versionName-" + this.packageName)
            tv!!.typeface = Typeface.DEFAULT_BOLD
            tv!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
            tv!!.setTextColor(Color.RED)
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.leftMargin = 20
            layoutParams.bottomMargin = 20
            contentView?.addView(tv, layoutParams)
        }
    }


}
