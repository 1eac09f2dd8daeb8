/*
 * One search tab header with a display name and type string.
 */
package com.tv.base.data.search

data class VodHeader(
    val name: String?,
    val type: String?
)
