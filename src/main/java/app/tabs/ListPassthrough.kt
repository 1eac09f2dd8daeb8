package app.tabs

import com.garlatia.appstore.model.TabInfo

internal class ListPassthrough {
    /**
     * Returns the same list reference unchanged, including null.
     */
    suspend fun pass(list: MutableList<TabInfo?>?): MutableList<TabInfo?>? = list
}
