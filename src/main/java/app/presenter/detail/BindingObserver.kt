/*
 * Copies one of DetailPresenter's LiveData streams into a DetailViewHolder's binding, with kind
 * choosing the target. Kind 0 sets subtitle, 1 sets downloading, 2 shows or hides loadingAnim, 3
 * sets installed, and any other value sets progress. DetailPresenter creates one observer per
 * stream for each bound holder, so each observer casts value to the type that stream carries.
 */
package app.presenter.detail

import android.graphics.drawable.AnimationDrawable
import android.view.View
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Observer
import app.binding.AppDetailBinding
import app.presenter.detail.viewholder.DetailViewHolder

class BindingObserver(
    val holder: Presenter.ViewHolder,
    val kind: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> bindTitle(value)
            1 -> bindDownloading(value)
            // Showing loadingAnim starts its frame animation and hiding it stops it. The
            // background type is checked because LoadingFocusListener swaps in a new
            // AnimationDrawable, and any other drawable is left alone.
            2 -> {
                val visible = value as Boolean
                val binding = (holder as DetailViewHolder).binding
                val loadingAnim = binding.loadingAnim
                if (visible) {
                    loadingAnim.visibility = View.VISIBLE
                    val background = loadingAnim.background
                    if (background is AnimationDrawable) {
                        background.start()
                    }
                } else {
                    loadingAnim.visibility = View.GONE
                    val background = loadingAnim.background
                    if (background is AnimationDrawable) {
                        background.stop()
                    }
                }
            }

            3 -> bindInstalled(value)
            else -> {
                // Reached for kind 4 (pendingLive) and any unknown kind; a value that is not an
                // Int throws ClassCastException here.
                val progress = value as Int
                val binding = (holder as DetailViewHolder).binding as AppDetailBinding
                binding.progress = progress
            }
        }
    }

    private fun bindTitle(value: Any) {
        val title = (value as String).ifEmpty { "" }
        val binding = (holder as DetailViewHolder).binding as AppDetailBinding
        binding.subtitle = title
    }

    private fun bindDownloading(value: Any) {
        val downloading = value as Boolean
        val binding = (holder as DetailViewHolder).binding as AppDetailBinding
        binding.downloading = downloading
    }

    private fun bindInstalled(value: Any) {
        val installed = value as Boolean
        val binding = (holder as DetailViewHolder).binding as AppDetailBinding
        binding.installed = installed
    }
}
