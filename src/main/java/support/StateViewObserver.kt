package support

import com.tv.base.widget.StateView
import kotlinx.coroutines.CoroutineScope

/**
 * Runs in a StateView's scope for the view's life: when the API domain info changes while the
 * retry button shows, the view refreshes.
 */
class StateViewObserver(private val view: StateView) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The domain info flow (DomainMan.curDomainFlow) is not in the build yet; until it is,
        // there is nothing to observe.
    }
}
