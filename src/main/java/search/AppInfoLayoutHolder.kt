package search

import app.binding.AppInfoLayoutBinding
import com.tv.base.ui.leanback.BaseDBViewHolder

/** The holder of an app row's view (AppPresenterBinder's default view type). */
class AppInfoLayoutHolder(binding: AppInfoLayoutBinding) : BaseDBViewHolder<AppInfoLayoutBinding>(binding)
