package com.tv.base.data

/**
 * api 地址
 */
data class SimpleApiInfo(
    val api: String,
    val cdn: String
)
