/*
 * Search result holding optional video results and their paging information.
 */
package com.tv.base.data.search

import com.tv.base.data.PageInfo

data class SearchData(
    var vod: SearchDataVod?,
    val page: PageInfo
)
