package com.tormevex.base.data

/**
 * Des  简略的Api 信息
 */

data class SimpleApiInfo(val api: String, val cdn: String)
