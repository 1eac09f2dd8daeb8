/*
 * A Leanback presenter whose viewType, fixed at construction, picks one layout and one binding
 * routine. onCreateViewHolder inflates that layout with data binding into a matching holder.
 * onBindViewHolder casts the holder back and pushes the item in. Both methods must see the same
 * viewType, because binding casts to the holder class that creation produced. The binding helpers
 * set the variable, mark dirty bit 1, notify a property id and execute pending bindings.
 */
package app.ui.presenter

import app.leanback.adapter.BaseItemAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.leanback.widget.Presenter
import app.leanback.presenter.BasePresenter
import app.binding.AppInfoBinding
import app.binding.AppInfoLayoutBinding
import app.binding.AppInfoRowBinding
import app.binding.AppInfoTextBinding
import app.binding.AppItemBinding
import app.binding.GroupNameBinding
import app.binding.PlaceholderBinding
import app.binding.TitleSubtitleBinding
import com.garlatia.appstore.R
import com.garlatia.appstore.model.AppInfo
import com.garlatia.appstore.model.TabInfo
import app.main.AboutItem
import main.AppInfoHolder
import main.AppInfoTextHolder
import main.GroupNameHolder
import main.TitleSubtitleHolder
import search.AppInfoLayoutHolder

class AppPresenterBinder(
    adapter: BaseItemAdapter?,
    private val viewType: Int
) : BasePresenter() {

    /**
     * With no arguments, viewType is 0, which gives the placeholder layout.
     */
    constructor() : this(null, 0)

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        when (viewType) {
            // A placeholder has no data to bind.
            0 -> {}
            // The !! operators throw on a null holder or item; an item of the wrong type is
            // ignored inside the helper.
            1 -> bindSettingItem(viewHolder!!, item!!)
            2 -> {
                bindAppInfoCard(viewHolder!!, item!!)
                return
            }
            3 -> {
                bindAppInfoRow(viewHolder!!, item!!)
                return
            }
            4 -> {
                bindTabInfo(viewHolder!!, item!!)
                return
            }
            else -> {
                // This branch checks types instead of casting, so a mismatched holder or item is
                // skipped silently.
                if (viewHolder is AppInfoLayoutHolder && item is AppInfo) {
                    val binding = viewHolder.binding as AppInfoRowBinding
                    binding.setAppInfo(item)
                    binding.appInfo = item
                    // Setting bit 1 of the dirty flags while holding the binding's monitor makes
                    // the next binding pass re-evaluate the expressions that use the item.
                    synchronized(binding) {
                        binding.dirtyFlags = binding.dirtyFlags or 1L
                    }
                    // Without executePendingBindings, the views update on the binding's next
                    // scheduled pass, not immediately.
                    binding.notifyPropertyChanged(3)
                }
                return
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup?): Presenter.ViewHolder {
        return when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent?.context)
                // The view is inflated with attachToRoot false because the container attaches it
                // later.
                val binding = DataBindingUtil.inflate<PlaceholderBinding>(inflater, R.layout.item_placeholder, parent, false)
                PlaceholderHolder(binding, binding.root)
            }
            1 -> {
                val inflater = LayoutInflater.from(parent!!.context)
                TitleSubtitleHolder(DataBindingUtil.inflate<TitleSubtitleBinding>(inflater, R.layout.item_about_row, parent, false))
            }
            2 -> {
                val inflater = LayoutInflater.from(parent!!.context)
                AppInfoTextHolder(DataBindingUtil.inflate<AppInfoTextBinding>(inflater, R.layout.item_app_card, parent, false))
            }
            3 -> {
                val inflater = LayoutInflater.from(parent!!.context)
                AppInfoHolder(DataBindingUtil.inflate<AppInfoBinding>(inflater, R.layout.item_app_info, parent, false))
            }
            4 -> {
                val inflater = LayoutInflater.from(parent!!.context)
                GroupNameHolder(DataBindingUtil.inflate<GroupNameBinding>(inflater, R.layout.item_group_name, parent, false))
            }
            else -> {
                val inflater = LayoutInflater.from(parent!!.context)
                AppInfoLayoutHolder(DataBindingUtil.inflate<AppInfoLayoutBinding>(inflater, R.layout.item_app_row, parent, false))
            }
        }
    }

    private fun bindNothing(viewHolder: Presenter.ViewHolder, item: Any?) {
        // Intentionally empty, placeholder binding.
    }

    private fun bindSettingItem(viewHolder: Presenter.ViewHolder, item: Any) {
        // Items that are not AboutItem leave the row as it was.
        if (item is AboutItem) {
            val binding = (viewHolder as TitleSubtitleHolder).binding
            binding.setTextPair(item)
            synchronized(binding) {
                binding.mDirtyFlags = binding.mDirtyFlags or 1L
            }
            binding.notifyPropertyChanged(1)
            // Executing at once keeps a recycled view from briefly showing the previous item's
            // text.
            binding.executePendingBindings()
        }
    }

    private fun bindAppInfoCard(viewHolder: Presenter.ViewHolder, item: Any) {
        if (item is AppInfo) {
            // The item's state is rechecked before it is bound, so the card reads the refreshed
            // state.
            item.recheckAppState()
            // The holder's binding is cast to AppItemBinding, so this throws if the holder carries
            // another binding type.
            val binding = (viewHolder as AppInfoTextHolder).binding as AppItemBinding
            binding.setAppInfo(item)
            binding.appInfo = item
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 1L
            }
            binding.notifyPropertyChanged(5)
            binding.executePendingBindings()
        }
    }

    private fun bindAppInfoRow(viewHolder: Presenter.ViewHolder, item: Any) {
        if (item is AppInfo) {
            // As with cards, the state is rechecked first so the row shows current values.
            item.recheckAppState()
            val binding = (viewHolder as AppInfoHolder).binding
            binding.appInfo = item
            synchronized(binding) {
                binding.mDirtyFlags = binding.mDirtyFlags or 1L
            }
            binding.notifyPropertyChanged(5)
            binding.executePendingBindings()
        }
    }

    private fun bindTabInfo(viewHolder: Presenter.ViewHolder, item: Any) {
        // Items that are not TabInfo are ignored and the group name keeps its old text.
        if (item is TabInfo) {
            val binding = (viewHolder as GroupNameHolder).binding
            binding.tabInfo = item
            synchronized(binding) {
                binding.dirtyFlags = binding.dirtyFlags or 1L
            }
            binding.notifyPropertyChanged(12)
            binding.executePendingBindings()
        }
    }
}
