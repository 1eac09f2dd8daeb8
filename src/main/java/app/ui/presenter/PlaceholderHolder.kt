package app.ui.presenter

import android.view.View
import app.binding.PlaceholderBinding
import com.tv.base.ui.leanback.BaseDBViewHolder

/** The holder of an empty placeholder view. */
class PlaceholderHolder(binding: PlaceholderBinding, view: View) : BaseDBViewHolder<PlaceholderBinding>(binding, view)
