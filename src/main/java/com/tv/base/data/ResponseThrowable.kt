/*
 * Exception with a numeric code and errMsg, filled from an ERROR value, from explicit arguments or
 * from a response's code() and msg().
 */
package com.tv.base.data

open class ResponseThrowable : Exception {
    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        code = error.code
        errMsg = error.err
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.errMsg = msg
    }

    constructor(base: IBaseResponse<*>, e: Throwable? = null) : super(e) {
        code = base.code()
        errMsg = base.msg()
    }

    /**
     * Property initializers run before each constructor body, so the constructors overwrite these
     * defaults; errMsg is separate from getMessage().
     */
    var code: Int = 0
    var errMsg: String? = null
}
