package support

import android.os.CountDownTimer
import android.util.Log
import com.tv.base.widget.StateView

/**
 * Retries a StateView's failed load every 10 s for a minute.
 */
class RetryCountDownTimer(private val view: StateView) : CountDownTimer(60 * 1000L, 10 * 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        // The timer ticks once right at start; that tick is skipped so the first retry comes after 10 s.
        if (millisUntilFinished > 60 * 1000L - 10 * 1000L) {
            return
        }
        view.refresh(false)
    }

    override fun onFinish() {
        // Ending makes no last retry; retrying again needs a new timer.
        Log.w("StateView", "CountDownFinish")
    }
}
