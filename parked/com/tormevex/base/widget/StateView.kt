/*
 * Shows either a loading indicator or one of several error screens during a page's first load,
 * chosen through showWithType with the TYPE_ codes, and hands retries back to the page through
 * ExceptionCallback. Server and data errors show a focusable refresh button and start a one-minute
 * timer that retries about every ten seconds. A network error instead registers a connectivity
 * receiver that retries once a connection is reported. An emission of
 * ApiInfoRepository.apiInfoFlow also retries while the refresh button is visible. Window attach
 * and detach restart and release the timer and receiver, and hide() clears the stored type so the
 * next showWithType call takes effect.
 */
package com.tormevex.base.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import api.ApiInfoRepository

import com.tormevex.base.R
import com.lib.skin.R as SkinR

import ext.AutoDispose
import ext.scaleOnFocus

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 页面首次加载过程中对于不同状态的展示封装
 *
 * 类型：
 * 0、正常加载
 * 1、网络异常
 * 2、服务器异常
 * 3、数据异常
 * 4、搜索数据为空
 *
 */
class StateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnKeyListener {

    companion object {
        private const val TAG = "StateView"

        /**
         * Gap between timer ticks; with the 60-second timer in startCountDown, this gives an
         * automatic retry roughly every ten seconds.
         */
        private const val COUNT_DOWN_INTERVAL = 10 * 1000L
        private const val MAX_RETRY_COUNT = 6

        const val TYPE_LOADING = 0
        const val TYPE_NETWORK_ERROR = 1
        const val TYPE_SERVER_ERROR = 2
        const val TYPE_DATA_ERROR = 3
        const val TYPE_SEARCH_DATA_EMPTY = 4

        /**
         * Directions passed to ExceptionCallback.onOverstep when a D-pad press on an action button
         * would leave the view.
         */
        const val OVERSTEP_LEFT = 0
        const val OVERSTEP_TOP = 1
        const val OVERSTEP_RIGHT = 2
        const val OVERSTEP_BOTTOM = 3
    }

    private val llLoading: LinearLayout
    private val lvLoading: LoadingView
    private val tvLoadingTip: TextView

    private val llError: LinearLayout
    private val ivErrorBg: ImageView
    private val tvErrorTip: TextView
    val tvErrorAction1: TextView
    val tvErrorAction2: TextView

    /**
     * Last type shown, or null before any call and after hide(); showWithType compares against it
     * to skip repeats.
     */
    private var exceptionType: Int? = null
    private var exceptionCallback: ExceptionCallback? = null

    /**
     * Whether showServerDataError may move focus to the refresh button; each accepted showWithType
     * call sets it.
     */
    private var requestFocus = true
    private var networkReceiver: NetworkReceiver? = null
    private var countDownTimer: CountDownTimer? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_state, this, true).apply {
            llLoading = findViewById(R.id.llLoading)
            lvLoading = llLoading.findViewById(R.id.lvLoading)
            tvLoadingTip = llLoading.findViewById(R.id.tvLoadingTip)

            llError = findViewById(R.id.llError)
            ivErrorBg = llError.findViewById(R.id.ivErrorBg)
            tvErrorTip = llError.findViewById(R.id.tvErrorTip)
            tvErrorAction1 = llError.findViewById(R.id.tvErrorAction1)
            tvErrorAction2 = llError.findViewById(R.id.tvErrorAction2)

            tvErrorAction1.onFocusChangeListener = this@StateView
            tvErrorAction2.onFocusChangeListener = this@StateView

            tvErrorAction1.setOnKeyListener(this@StateView)
            tvErrorAction2.setOnKeyListener(this@StateView)
        }

        //复用视图上已绑定的协程作用域，没有则新建并绑定
        var scope = getTag(R.id.autodispose_view_tag) as? CoroutineScope
        if (scope == null) {
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + AutoDispose.ViewInterceptor(this))
            setTag(R.id.autodispose_view_tag, scope)
        }

        //接口信息更新后，若刷新按钮可见则自动刷新
        scope.launch {
            // The code here makes the refresh button visible only for server and data errors, so
            // new API info triggers an automatic retry only in those states.
            ApiInfoRepository.apiInfoFlow.collectLatest {
                if (tvErrorAction1.visibility == VISIBLE) {
                    refresh(false)
                }
            }
        }
    }

    fun showLoading(tip: String? = null) {
        showWithType(TYPE_LOADING, null, tip)
    }

    override fun onFocusChange(
        v: View,
        hasFocus: Boolean,
    ) {
        v.scaleOnFocus(hasFocus, 1.12F)
    }


    override fun onKey(
        v: View,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        // Only key-down events are acted on; other actions return false, so default handling still
        // sees them.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left from the second button returns false while the first button is visible, so
                // normal focus search can move to it. Otherwise, the callback decides whether the
                // press leaves the view.
                return if (v === tvErrorAction2) {
                    if (tvErrorAction1.visibility == GONE) {
                        exceptionCallback?.onOverstep(OVERSTEP_LEFT) ?: false
                    } else {
                        false
                    }
                } else {
                    exceptionCallback?.onOverstep(OVERSTEP_LEFT) ?: false
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // Mirror of the left case: right from the first button stays in the row while the
                // second button is visible.
                return if (v === tvErrorAction1) {
                    if (tvErrorAction2.visibility == GONE) {
                        exceptionCallback?.onOverstep(OVERSTEP_RIGHT) ?: false
                    } else {
                        false
                    }
                } else {
                    exceptionCallback?.onOverstep(OVERSTEP_RIGHT) ?: false
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                return exceptionCallback?.onOverstep(OVERSTEP_TOP) ?: false
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                return exceptionCallback?.onOverstep(OVERSTEP_BOTTOM) ?: false
            }
        }
        return false
    }

    /**
     * True while the view is visible and not loading. A null type counts as not loading, so it is
     * also true before any showWithType call if the view starts visible, and false after hide()
     * because the view is gone.
     */
    val isShowFail: Boolean
        get() = (exceptionType == null || exceptionType != TYPE_LOADING) && visibility == VISIBLE

    /**
     * 显示异常UI内容
     * @param type 异常类型 \[0..4\]
     * @param tip 加载提示（仅对 0 有效）
     * @param requestFocus 是否获取焦点
     */
    fun showWithType(
        type: Int,
        callback: ExceptionCallback?,
        tip: String? = null,
        requestFocus: Boolean = true,
    ) {
        // Repeating the current type returns at once, so the callback, tip and requestFocus of the
        // repeat are ignored. For example, two TYPE_SERVER_ERROR calls in a row keep the first
        // callback and timer.
        if (this.exceptionType != null && type == this.exceptionType) {
            return
        }

        Log.i(TAG, "setType: $type, $tip")

        visibility = VISIBLE
        this.exceptionType = type

        exceptionCallback = callback
        this.requestFocus = requestFocus
        when (type) {
            TYPE_LOADING -> {
                llLoading.visibility = VISIBLE
                llError.visibility = GONE
                if (!tip.isNullOrBlank()) {
                    tvLoadingTip.visibility = VISIBLE
                    tvLoadingTip.text = tip
                }
                // Loading cancels both automatic retry paths, the connectivity receiver and the
                // countdown.
                lvLoading.showLoading()
                unregisterReceiver()
                stopCountDown()
            }

            TYPE_NETWORK_ERROR -> {
                llLoading.visibility = GONE
                llError.visibility = VISIBLE

                tvErrorTip.setText(R.string.network_error_tip)
                ivErrorBg.setImageResource(SkinR.drawable.ic_no_network)
                // Only the first action is hidden here; network errors are retried by the receiver
                // rather than by a button.
                tvErrorAction1.visibility = GONE

                // registerReceiver checks exceptionType, so the type must already be stored, which
                // happens before the when.
                registerReceiver()
                stopCountDown()
                return
            }

            TYPE_SERVER_ERROR -> {
                tvErrorTip.setText(R.string.server_error_tip)
                showServerDataError()
            }

            TYPE_DATA_ERROR -> {
                tvErrorTip.setText(R.string.data_error_tip)
                showServerDataError()
            }

            TYPE_SEARCH_DATA_EMPTY -> {
                // No retry is offered, so both automatic retry paths are cancelled too.
                llLoading.visibility = GONE
                llError.visibility = VISIBLE
                tvErrorTip.setText(R.string.data_search_empty)
                ivErrorBg.setImageResource(SkinR.drawable.ic_data_search_empty)

                tvErrorAction1.visibility = GONE
                tvErrorAction2.visibility = GONE
                unregisterReceiver()
                stopCountDown()
            }
        }
    }

    /**
     * 服务器、数据类型的错误, 需要的操作是重新从响应开始
     * 网络连接的错误, 无需操作
     */
    private fun showServerDataError() {
        llLoading.visibility = GONE
        llError.visibility = VISIBLE

        ivErrorBg.setImageResource(SkinR.drawable.ic_data_fail)
        tvErrorAction1.visibility = VISIBLE
        tvErrorAction2.visibility = GONE

        tvErrorAction1.setText(R.string.refresh)
        // A click is a manual retry, flagged true so the callback can tell it apart from automatic
        // ones.
        tvErrorAction1.setOnClickListener {
            refresh(true)
        }
        if (requestFocus) {
            tvErrorAction1.requestFocus()
        }

        // A receiver left from an earlier network error is dropped, so only the countdown retries
        // from here.
        unregisterReceiver()
        startCountDown()
    }

    private fun registerReceiver() {
        Log.i(TAG, "registerReceiver")

        // Registering only in the network-error state and only once makes the unconditional call
        // from onAttachedToWindow harmless in other states and on repeated attaches.
        if (exceptionType == TYPE_NETWORK_ERROR && networkReceiver == null) {
            networkReceiver = NetworkReceiver(this).also {
                context.registerReceiver(it, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            }
        }
    }

    private fun unregisterReceiver() {
        Log.i(TAG, "unregisterReceiver")

        networkReceiver?.let { context.unregisterReceiver(it) }
        networkReceiver = null
    }

    private fun startCountDown() {
        // Cancelling first keeps a single timer running when this is called again, for example by
        // showServerDataError and then by onAttachedToWindow.
        stopCountDown()

        countDownTimer =
            object : CountDownTimer(60 * 1000L, COUNT_DOWN_INTERVAL) {
                override fun onFinish() {
                    Log.w(TAG, "CountDownFinish")
                }

                override fun onTick(millisUntilFinished: Long) {
                    // CountDownTimer delivers a tick right at start with about 60000 ms left. That
                    // tick is skipped (60000 > 50000), so the first retry comes about ten seconds
                    // after the error appears, and later ones follow every ten seconds until the
                    // minute ends.
                    if (millisUntilFinished > 60 * 1000L - COUNT_DOWN_INTERVAL) {
                        return
                    }

                    refresh(false)
                }
            }
        countDownTimer?.start()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Single path for retries: manual is true only from the refresh button's click, and false from
     * the timer, the connectivity receiver and the API info flow.
     */
    internal fun refresh(manual: Boolean) {
        Log.i(TAG, "refresh: $manual")
        exceptionCallback?.onRefresh(manual)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-establishes what onDetachedFromWindow released for the state still shown.
        registerReceiver()
        if (exceptionType == TYPE_SERVER_ERROR || exceptionType == TYPE_DATA_ERROR) {
            startCountDown()
        }
    }

    override fun onDetachedFromWindow() {
        // Releasing the receiver and timer on detach stops retries while the view is off a window;
        // onAttachedToWindow restarts them for the stored type.
        unregisterReceiver()
        stopCountDown()
        super.onDetachedFromWindow()
    }

    fun hide() {
        visibility = GONE
        lvLoading.hideLoading()

        unregisterReceiver()
        // exceptionType is cleared last, so a later showWithType of any type, including the one
        // just hidden, is not skipped.
        countDownTimer?.cancel()
        exceptionType = null
    }

    class NetworkReceiver : BroadcastReceiver {
        /**
         * A weak reference means the receiver registered with the context does not by itself keep
         * the view alive; once the view is collected, onReceive does nothing.
         */
        private val viewRef: WeakReference<StateView>

        constructor(view: StateView) : super() {
            viewRef = WeakReference<StateView>(view)
        }

        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            val view = viewRef.get()
            if (view != null) {
                val connectivityManager =
                    context.applicationContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                // Each connectivity broadcast that arrives while a network is connected triggers
                // another retry.
                if (activeNetworkInfo?.isConnected == true) {
                    view.refresh(false)
                }
            }
        }
    }

    /**
     * Implemented by the hosting page. onRefresh is asked to retry, and onOverstep returns true
     * when it takes over a D-pad press at the edge given by an OVERSTEP_ value.
     */
    interface ExceptionCallback {
        fun onRefresh(manual: Boolean)

        fun onOverstep(position: Int): Boolean
    }
}
