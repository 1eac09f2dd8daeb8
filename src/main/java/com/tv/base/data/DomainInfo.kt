/*
 * One domain with a nullable test type, which defaults to TEST_TYPE_PING (2).
 */
package com.tv.base.data

data class DomainInfo(
    val domain: String,
    val type: Int? = TEST_TYPE_PING
) {
    companion object {
        const val TEST_TYPE_NONE = 0
        const val TEST_TYPE_TIME = 1
        const val TEST_TYPE_PING = 2
    }
}
