/*
 * Groups API and CDN domain pairs with lists of config and block domain strings.
 */
package com.tv.base.data

data class DomainData(
    val domainInfos: List<ApiInfo>,
    val configDomains: List<String>,
    val blockDomains: List<String>
)
