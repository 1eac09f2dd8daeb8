/*
 * Delivers each value given to setValue only once: setValue raises a shared pending flag, and
 * whichever wrapped observer is notified first clears it and forwards the value, so the other
 * observers skip it.
 */
package app.livedata

import android.util.Log

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 * 单次事件 LiveData
 * 关键是使用pending标识
 * 如果有多个观察者注册，只有唯一一个 observer 得到数据
 *
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    val pending = AtomicBoolean(false)

    /**
     * 只有在setValue后真正通知数据变化
     */
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, Observer<T> {
            // The check and the clear happen as one atomic step, so a second observer notified for
            // the same value finds false.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(value: T) {
        pending.set(true)
        super.setValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
