/*
 * Names one search tab and its type, both nullable strings.
 */
package com.tormevex.base.data.search

data class VodHeader(
    val name: String?,
    val type: String?
)
