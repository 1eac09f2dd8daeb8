/*
 * Four thin view holders, each passing its own generated binding type to BaseDBViewHolder so that
 * presenters get a typed binding back.
 */
package main

import app.binding.AppInfoBinding
import app.binding.AppInfoTextBinding
import app.binding.GroupNameBinding
import app.binding.TitleSubtitleBinding
import com.tv.base.ui.leanback.BaseDBViewHolder

/* The holders of AppPresenterBinder's views: each holds its item's binding. */

class TitleSubtitleHolder(binding: TitleSubtitleBinding) : BaseDBViewHolder<TitleSubtitleBinding>(binding)

class AppInfoTextHolder(binding: AppInfoTextBinding) : BaseDBViewHolder<AppInfoTextBinding>(binding)

/**
 * AppInfoHolder alone is internal, so only this module can name it.
 */
internal class AppInfoHolder(binding: AppInfoBinding) : BaseDBViewHolder<AppInfoBinding>(binding)

class GroupNameHolder(binding: GroupNameBinding) : BaseDBViewHolder<GroupNameBinding>(binding)
