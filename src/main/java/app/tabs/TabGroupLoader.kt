/*
 * Fetches the home page for one group code when invoked as a suspend function.
 */
package app.tabs

import app.network.cache.HomeContentRepository
import com.garlatia.appstore.model.AppHotResponse

internal class TabGroupLoader(
    private val groupCode: Long
) : suspend () -> AppHotResponse {
    override suspend fun invoke() = HomeContentRepository.fetchHomePage(groupCode)
}
