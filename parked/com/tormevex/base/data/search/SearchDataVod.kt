/*
 * Holds optional tab headers and result entries; either list may be null.
 */
package com.tormevex.base.data.search

data class SearchDataVod(
    val tab: List<VodHeader>?,
    val data: List<BaseItemInfo>?
)
