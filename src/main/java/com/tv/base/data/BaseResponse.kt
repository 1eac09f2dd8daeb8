/*
 * Generic API response with a result code, message, version and typed payload, exposed through
 * IBaseResponse.
 */
package com.tv.base.data

open class BaseResponse<T>(
    @JvmField val code: Int = -1,
    @JvmField val msg: String? = "",
    @JvmField val version: String? = "",
    @JvmField val data: T? = null,
) : IBaseResponse<T> {
    override fun code(): Int {
        return code
    }

    override fun msg(): String? {
        return msg
    }

    /**
     * Only code 0 counts as success, so the default code of -1 reports failure.
     */
    override fun isSuccess(): Boolean {
        return code == 0
    }

    override fun data(): T? {
        return data
    }

    override fun toString(): String {
        return "BaseResponse(code=$code, msg=$msg, version=$version, data=$data)"
    }

}
