package app.tabs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.flow.BaseViewModel
import app.livedata.SingleLiveEvent
import com.garlatia.appstore.model.AppInfo
import com.garlatia.appstore.model.TabInfo
import com.tv.base.extend.asResponse
import com.tv.base.extend.operateResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The home screen's model: the tabs, and the first tab's apps fetched with them, which the first
 * page takes over through [tabInfo] and [savedItems].
 */
class MarketViewModel : BaseViewModel() {

    /**
     * Both the list and its entries may be null.
     */
    val tabs = MutableLiveData<List<TabInfo?>?>()

    /** Set once the tabs and the first tab's apps are in. */
    val refreshEvent = SingleLiveEvent<Any?>()

    var hotApps: List<AppInfo>? = null

    var selectedTab: TabInfo? = null

    /** The tab whose page takes [savedItems] instead of loading them again; taken once. */
    var tabInfo: TabInfo? = null

    var savedItems: List<*>? = null

    /**
     * Loads the tabs and the first tab's apps. With [showState] the loading and failure states
     * show; without it a failure is dropped and the screen stays as it is.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadTabs(showState: Boolean) {
        // Posted before the launch, so loading shows at once; postValue works from any thread.
        if (showState) {
            lazyState.showLoadingEvent.postValue("")
        }
        // Cancelled when the model is cleared, so a late result reaches no cleared screen.
        viewModelScope.launch {
            // Only the load runs on IO. Handling the result and the error stays on
            // viewModelScope's main dispatcher; !showState makes the error handling silent.
            flow { emit(MinDelayTabLoader().load()) }
                .flowOn(Dispatchers.IO)
                .asResponse()
                .operateResult { TabLoadAction(this@MarketViewModel).load(it as MutableList<TabInfo?>?) }
                .catch { LoadErrorHandler(!showState, this@MarketViewModel).handle(it) }
                .collect()
        }
    }
}
