package app.presenter.detail.viewholder

import android.view.View
import app.binding.IconBinding
import com.tv.base.ui.leanback.BaseDBViewHolder

/** Holds one screenshot's binding (item_detail_img); [view] is its root. */
class ItemDetailImgViewHolder(binding: IconBinding, view: View) : BaseDBViewHolder<IconBinding>(binding, view)
