/*
 * Pairs an optional Data payload with an error code and optional message.
 */
package com.tv.base.model

data class PatchResponse(

    val data: Data?,

    val errCode: Int,

    val msg: String?
)
