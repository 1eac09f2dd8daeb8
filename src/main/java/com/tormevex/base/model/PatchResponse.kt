/*
 * Response envelope pairing an error code and message with an optional Data payload.
 */
package com.tormevex.base.model

data class PatchResponse(
    val data: Data?,
    val errCode: Int,
    val msg: String?
)
