/*
 * Pairs an API domain with a CDN domain; generationSimpleApi keeps only the two domain strings.
 */
package com.tv.base.data

data class ApiInfo(val api: DomainInfo, val cdn: DomainInfo) {
    fun generationSimpleApi() = SimpleApiInfo(api.domain, cdn.domain)
}
