package app.tabs

import app.network.cache.HomeContentRepository

internal class TabGroupLoader(
    private val groupCode: Long
) {
    /**
     * Fetches the home page for a single group code, with no caching wrapper or error handling.
     */
    suspend fun load() = HomeContentRepository.fetchHomePage(groupCode)
}
