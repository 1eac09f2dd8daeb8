/*
 * Wraps the item data binding so its root view serves as the holder's item view.
 */
package com.tv.base.ui.search

import app.ui.binding.ItemHomeTwoBinding
import com.tv.base.ui.leanback.BaseDBViewHolder

class SixItemViewHolder(itemHomeTwoBinding: ItemHomeTwoBinding) :
    BaseDBViewHolder<ItemHomeTwoBinding>(itemHomeTwoBinding, itemHomeTwoBinding.root)
