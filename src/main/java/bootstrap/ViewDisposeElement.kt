package bootstrap

import android.view.View
import com.tv.base.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Context element of a view's coroutine scope (kept in the view's autodispose_view_tag): the
 * scope is cancelled and dropped when the view leaves the window.
 */
class ViewDisposeElement(view: View) : AbstractCoroutineContextElement(Key), View.OnAttachStateChangeListener {
    /**
     * The companion object is the key, so context[ViewDisposeElement] finds this element.
     */
    companion object Key : CoroutineContext.Key<ViewDisposeElement>

    init {
        view.addOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {
        // This listener removes itself, so it runs only on the first detach of the view.
        v.removeOnAttachStateChangeListener(this)
        (v.getTag(R.id.autodispose_view_tag) as? CoroutineScope)?.cancel()
        // Clearing the tag means the cancelled scope is not found on the view again.
        v.setTag(R.id.autodispose_view_tag, null)
    }
}
