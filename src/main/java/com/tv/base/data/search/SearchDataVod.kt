/*
 * Video search results: optional tab headers and an optional item list.
 */
package com.tv.base.data.search

data class SearchDataVod(
    val tab: List<VodHeader>?,
    val data: List<BaseItemInfo>?
)
