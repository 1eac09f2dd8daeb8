/*
 * Pairs optional video search results with their PageInfo paging details.
 */
package com.tormevex.base.data.search

import com.tormevex.base.data.PageInfo

data class SearchData(
    var vod: SearchDataVod?,
    val page: PageInfo
)
