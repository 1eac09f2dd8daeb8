/*
 * Fills its area with either a loading indicator or one of several error or empty panels, chosen
 * by a type constant passed to showWithType. Each state also manages side resources: the
 * network-error state registers a connectivity receiver, the server and data error states start a
 * retry countdown, and the other states release both. Attach and detach restore and release these
 * for the state still shown. The two action buttons scale on focus and turn D-pad presses that
 * leave the panel into onNavigate calls on the callback given with the current state, while a
 * coroutine scope kept in a view tag runs StateViewObserver for this view.
 */
package com.tv.base.widget

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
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
import bootstrap.ViewDisposeElement
import com.lib.skin.R.drawable
import com.tv.base.R
import compat.ReceiverCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import support.ExceptionCallback
import support.NetworkReceiver
import support.RetryCountDownTimer
import support.StateViewObserver

class StateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnFocusChangeListener, View.OnKeyListener {

    private val llLoading: LinearLayout
    private val lvLoading: LoadingView
    private val tvLoadingTip: TextView
    private val llError: LinearLayout
    private val ivErrorBg: ImageView
    private val tvErrorTip: TextView
    val tvErrorAction1: TextView
    val tvErrorAction2: TextView

    /**
     * Null means no state is shown; showWithType skips any call whose type equals this non-null
     * value.
     */
    private var exceptionType: Int? = null
    private var countDownTimer: CountDownTimer? = null
    private var networkReceiver: NetworkReceiver? = null
    private var exceptionCallback: ExceptionCallback? = null
    /**
     * Decides whether the server and data error panels move focus to the refresh button; set on
     * each applied showWithType.
     */
    private var requestFocus: Boolean = true

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_state, this, true)
        llLoading = view.findViewById<LinearLayout>(R.id.llLoading)!!
        lvLoading = llLoading.findViewById<LoadingView>(R.id.lvLoading)!!
        tvLoadingTip = llLoading.findViewById<TextView>(R.id.tvLoadingTip)!!

        llError = view.findViewById<LinearLayout>(R.id.llError)!!
        ivErrorBg = llError.findViewById<ImageView>(R.id.ivErrorBg)!!
        tvErrorTip = llError.findViewById<TextView>(R.id.tvErrorTip)!!
        tvErrorAction1 = llError.findViewById<TextView>(R.id.tvErrorAction1)!!
        tvErrorAction2 = llError.findViewById<TextView>(R.id.tvErrorAction2)!!
        tvErrorAction1.onFocusChangeListener = this
        tvErrorAction2.onFocusChangeListener = this
        tvErrorAction1.setOnKeyListener(this)
        tvErrorAction2.setOnKeyListener(this)

        // 绑定到视图的协程作用域，已存在则复用
        val tagKey = R.id.autodispose_view_tag
        var scope = getTag(tagKey) as? CoroutineScope
        if (scope == null) {
            // SupervisorJob keeps one failed child coroutine from cancelling the rest of the
            // scope, and Dispatchers.Main runs them on the UI thread.
            scope = CoroutineScope(Dispatchers.Main + SupervisorJob() + ViewDisposeElement(this))
            setTag(tagKey, scope)
        }
        scope.launch(block = StateViewObserver(this))
    }

    /**
     * 刷新
     */
    fun refresh(loading: Boolean) {
        Log.i(TAG, "refresh: $loading", null)
        // Goes only to the callback from the last applied showWithType; with none set, nothing
        // happens.
        exceptionCallback?.onRefresh(loading)
    }

    /**
     * 注册广播
     */
    private fun registerReceiver() {
        Log.i(TAG, "registerReceiver", null)
        // Registers only in the network-error state and only once, so re-attaching while already
        // registered does not add a second receiver.
        if (exceptionType == TYPE_NETWORK_ERROR && networkReceiver == null) {
            networkReceiver = NetworkReceiver(this).also {
                val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                // From API 33 registration goes through ReceiverCompat; older versions use the
                // plain Context call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverCompat.registerReceiver(context, it, intentFilter)
                } else {
                    context.registerReceiver(it, intentFilter)
                }
            }
        }
    }

    fun showLoading(tip: String? = null) {
        showWithType(TYPE_LOADING, null, tip)
    }

    /**
     * 服务端数据获取错误
     */
    private fun showServerDataError() {
        llLoading.visibility = GONE
        llError.visibility = VISIBLE
        // Shared by the server and data error states, whose callers set the tip text before
        // calling this; it shows a single refresh button and starts the retry countdown.
        ivErrorBg.setImageResource(drawable.ic_data_fail)
        tvErrorAction1.visibility = VISIBLE
        tvErrorAction2.visibility = GONE
        tvErrorAction1.setText(R.string.refresh)
        tvErrorAction1.setOnClickListener { refresh(true) }
        if (requestFocus) {
            tvErrorAction1.requestFocus()
        }
        unregisterReceiver()
        startCountDown()
    }

    /**
     * 显示
     */
    fun showWithType(type: Int, callback: ExceptionCallback?, tip: String? = null, focus: Boolean = true) {
        // A repeated type is ignored, so showLoading("a") then showLoading("b") keeps tip "a" and
        // the first callback until hide or another type intervenes.
        if (exceptionType == null || type != exceptionType) {
            Log.i(TAG, "setType: $type, $tip", null)
            visibility = VISIBLE
            // Must be set before the branches below, because registerReceiver checks it to decide
            // whether to register.
            exceptionType = type
            exceptionCallback = callback
            requestFocus = focus
            when (type) {
                TYPE_LOADING -> {
                    //加载中
                    llLoading.visibility = VISIBLE
                    llError.visibility = GONE
                    // A blank tip hides the tip view.
                    if (!tip.isNullOrBlank()) {
                        tvLoadingTip.visibility = VISIBLE
                        tvLoadingTip.text = tip
                    } else {
                        tvLoadingTip.visibility = GONE
                    }
                    lvLoading.showLoading()

                    unregisterReceiver()
                    stopCountDown()
                }

                TYPE_NETWORK_ERROR -> {
                    //网络错误
                    llLoading.visibility = GONE
                    llError.visibility = VISIBLE
                    tvErrorTip.setText(R.string.network_error_tip)
                    ivErrorBg.setImageResource(drawable.ic_no_network)
                    // Only the first action is hidden here; the second keeps whatever visibility
                    // an earlier state left.
                    tvErrorAction1.visibility = GONE
                    registerReceiver()
                    stopCountDown()
                }

                TYPE_SERVER_ERROR -> {
                    //服务器错误
                    tvErrorTip.setText(R.string.server_error_tip)
                    showServerDataError()
                }

                TYPE_DATA_ERROR -> {
                    //服务端数据错误
                    tvErrorTip.setText(R.string.data_error_tip)
                    showServerDataError()
                }

                TYPE_SEARCH_DATA_EMPTY -> {
                    //搜索数据为空
                    llLoading.visibility = GONE
                    llError.visibility = VISIBLE
                    tvErrorTip.setText(R.string.data_search_empty)
                    ivErrorBg.setImageResource(drawable.ic_data_search_empty)
                    tvErrorAction1.visibility = GONE
                    tvErrorAction2.visibility = GONE
                    unregisterReceiver()
                    stopCountDown()
                }
            }
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountDown() {
        stopCountDown()
        // Keeps the started timer so stopCountDown can cancel it; stopping first means a restart
        // never leaves two timers running.
        countDownTimer = RetryCountDownTimer(this).start()
    }

    /**
     * 结束倒计时
     */
    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 取消注册
     */
    private fun unregisterReceiver() {
        Log.i(TAG, "unregisterReceiver", null)
        networkReceiver?.also {
            // Unregisters only when registered, and clearing the field makes repeated calls
            // no-ops.
            context.unregisterReceiver(it)
        }
        networkReceiver = null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Re-establishes what onDetachedFromWindow released for the state still shown.
        registerReceiver()
        // Only the two server-side error states keep a countdown, so only they need one restored.
        if (exceptionType == TYPE_SERVER_ERROR || exceptionType == TYPE_DATA_ERROR) {
            startCountDown()
        }
    }

    override fun onDetachedFromWindow() {
        // Releases the receiver and timer so neither outlives the window; onAttachedToWindow
        // brings them back for the current type.
        unregisterReceiver()
        stopCountDown()
        super.onDetachedFromWindow()
    }

    /**
     * 隐藏
     */
    fun hide() {
        visibility = GONE
        lvLoading.hideLoading()
        unregisterReceiver()
        countDownTimer?.cancel()
        // Clearing the type lets the next showWithType apply even if it repeats the type shown
        // before hiding.
        exceptionType = null
    }

    /**
     * 是否显示异常
     */
    fun isShowFail(): Boolean {
        // A visible view with no type set also counts as showing failure, since only the loading
        // type is excluded.
        return (exceptionType == null || exceptionType != TYPE_LOADING) && visibility == VISIBLE
    }

    /**
     * 焦点改变监听
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The focused action grows to 1.12 times its size and returns when focus leaves.
        FocusAnimations.scaleOnFocus(v, hasFocus, 1.12f)
    }

    /**
     * 按键处理
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events are handled; every other action returns false so normal processing
        // continues.
        val down = event.action == KeyEvent.ACTION_DOWN
        if (down) {
            return when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // 用户按上方向键
                    val navigateCb = exceptionCallback?.onNavigate(OVERSTEP_TOP) ?: false
                    navigateCb
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // 用户按下方向键
                    val navigateCb = exceptionCallback?.onNavigate(OVERSTEP_BOTTOM) ?: false
                    navigateCb
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // 用户按左方向键
                    if (v == tvErrorAction2) {
                        return if (tvErrorAction1.visibility == GONE) {
                            val navigateCb = exceptionCallback?.onNavigate(OVERSTEP_LEFT) ?: false
                            navigateCb
                        } else {
                            false
                        }
                    }

                    val navigateCb = exceptionCallback?.onNavigate(OVERSTEP_LEFT) ?: false
                    navigateCb
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // 用户按右方向键
                    if (v == tvErrorAction1) {
                        return if (tvErrorAction2.visibility == GONE) {
                            val navigateCb = exceptionCallback?.onNavigate(OVERSTEP_RIGHT) ?: false
                            navigateCb
                        } else {
                            false
                        }
                    }

                    val navigateCb = exceptionCallback?.onNavigate(OVERSTEP_RIGHT) ?: false
                    navigateCb
                }

                else -> {
                    false
                }
            }
        }
        return false
    }

    companion object {
        /**
         * 倒计时间隔（毫秒）
         */
        private const val COUNT_DOWN_INTERVAL: Long = (1000 * 10).toLong()

        /**
         * 最大重试次数
         */
        private const val MAX_RETRY_COUNT = 6

        /**
         * Direction codes passed to onNavigate when a D-pad press leaves the action buttons.
         */
        const val OVERSTEP_LEFT = 0
        const val OVERSTEP_TOP = 1
        const val OVERSTEP_RIGHT = 2
        const val OVERSTEP_BOTTOM = 3

        const val TYPE_LOADING = 0  //加载中
        const val TYPE_NETWORK_ERROR = 1  //网络错误
        const val TYPE_SERVER_ERROR = 2  //服务器错误
        const val TYPE_DATA_ERROR = 3  //数据错误
        const val TYPE_SEARCH_DATA_EMPTY = 4  //搜索数据为空

        private const val TAG = "StateView"
    }
}
