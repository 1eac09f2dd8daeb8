package app.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppInfo

/**
 * The root of an app card: it carries its app under the tag R.id.all_state_view and shows the
 * app's install state again on [refreshAction].
 */
class StateGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Does nothing when the tag holds no AppInfo, as on a card that TabItemAdapter has not bound.
     */
    fun refreshAction() {
        (getTag(R.id.all_state_view) as? AppInfo)?.recheckAppState()
    }
}

/** The view with [id] in this view's tree; it must be there. */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.find(id: Int): T = findViewById<View>(id) as T
