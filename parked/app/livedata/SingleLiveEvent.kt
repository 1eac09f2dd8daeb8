package app.livedata

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.F_2
import androidx.lifecycle.G_2
import androidx.lifecycle.y_2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * 单次事件 LiveData
 * 关键是使用pending标识
 * 如果有多个观察者注册，只有唯一一个 observer 得到数据
 *
 */
class SingleLiveEvent<T> : F_2<T>() {
    val pending = AtomicBoolean(false)

    /**
     * 只有在setValue后真正通知数据变化
     */
    @MainThread
    override fun e(owner: y_2, observer: G_2<in T>) {
        // The warning only logs; registration still goes ahead.
        if (c > 0) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.e(owner, G_2<T> {
            // Only the first observer to run after a set clears the flag, so exactly one observer
            // gets each value and later observers see nothing until the next set.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun h(value: T) {
        // Set before dispatch so the wrapped observer sees the flag as true when notified.
        pending.set(true)
        super.h(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
