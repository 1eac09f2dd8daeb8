/*
 * Publishes a loaded tab list, then fetches the hot page for its first tab and applies it on the
 * main dispatcher; a null or empty list instead throws an empty-response error.
 */
package app.tabs

import app.network.cache.HomeContentRepository
import com.garlatia.appstore.model.TabInfo
import com.tv.base.data.ResponseCodes
import com.tv.base.data.ResponseThrowable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class TabLoadAction(
    private val viewModel: MarketViewModel,
) {
    suspend fun load(result: MutableList<TabInfo?>?): MutableList<TabInfo?>? {
        if (result.isNullOrEmpty()) {
            throw ResponseThrowable(ResponseCodes.RESPONSE_EMPTY, "no data")
        }
        viewModel.tabs.postValue(result)
        val firstTab = result[0]
        // A null first entry clears tab state rather than fetching.
        if (firstTab == null) {
            withContext(Dispatchers.Main) {
                ClearTabState(viewModel).clear()
            }
        } else {
            // Stays null if the fetch throws, so the first tab is still selected.
            val hotResponse = Ref.ObjectRef<Any?>()
            try {
                hotResponse.element = HomeContentRepository.fetchHomePage(firstTab.groupCode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            withContext(Dispatchers.Main) {
                HotTabApplier(
                    viewModel,
                    hotResponse,
                    firstTab,
                ).apply()
            }
        }
        // The caller gets back the same list it passed in.
        return result
    }
}
