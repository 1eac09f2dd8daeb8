/*
 * On each focus change of the action button, runs the scale-and-lift focus animation and installs
 * a new loading_list AnimationDrawable as loadingAnim's background, starting it only when
 * loadingAnim is visible.
 */
package app.presenter.detail

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.leanback.widget.Presenter
import androidx.core.content.ContextCompat
import app.presenter.detail.viewholder.DetailViewHolder
import com.garlatia.appstore.R
import com.tv.base.widget.FocusAnimations

class LoadingFocusListener(
    val presenter: DetailPresenter,
    val holder: Presenter.ViewHolder
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        FocusAnimations.scaleAndLiftOnFocus(0.0f, 6, v!!, hasFocus)
        var context = presenter.context
        val drawable = ContextCompat.getDrawable(context, R.drawable.loading_list)
        val animationDrawable = drawable as AnimationDrawable
        val binding = (holder as DetailViewHolder).binding
        // Replacing the background drops the drawable that BindingObserver started, so the new one
        // is started here to keep the animation running.
        binding.loadingAnim.background = animationDrawable
        if (binding.loadingAnim.visibility == View.VISIBLE) {
            animationDrawable.start()
        }
    }
}
