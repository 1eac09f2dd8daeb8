package app.presenter.detail.viewholder

import android.view.View
import app.binding.AppDetailBaseBinding
import com.tv.base.ui.leanback.BaseDBViewHolder

/** Holds the detail row's binding (item_app_detail); [view] is its root. */
class DetailViewHolder(binding: AppDetailBaseBinding, view: View) : BaseDBViewHolder<AppDetailBaseBinding>(binding, view)
