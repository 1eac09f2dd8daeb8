package support

import android.view.View
import com.tv.base.data.DomainMan
import com.tv.base.widget.StateView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs in a StateView's scope for the view's life: when the API domain info changes while the
 * retry button shows, the view refreshes.
 */
class StateViewObserver(private val view: StateView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        //接口信息更新后，若刷新按钮可见则自动刷新
        DomainMan.curDomainFlow.collectLatest {
            // Only while the retry button shows, so a loaded view is not reloaded.
            if (view.tvErrorAction1.visibility == View.VISIBLE) {
                view.refresh(false)
            }
        }
    }
}
