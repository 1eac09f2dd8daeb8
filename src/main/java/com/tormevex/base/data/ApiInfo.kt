/*
 * Pairs an API domain entry with a CDN domain entry.
 */
package com.tormevex.base.data

data class ApiInfo(
    val api: DomainInfo,
    val cdn: DomainInfo
) {
    /**
     * Keeps only each entry's domain string and drops its test type.
     */
    fun generationSimpleApi(): SimpleApiInfo {
        return SimpleApiInfo(
            api = api.domain,
            cdn = cdn.domain
        )
    }

}
