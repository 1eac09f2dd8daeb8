/*
 * Carries a numeric code and message as an exception, filled from an error value, explicit
 * arguments or a result's code() and msg(); the optional cause passes to Exception.
 */
package com.tormevex.base.data

import api.BaseResult

open class ResponseThrowable : Exception {
    var code: Int = 0
    var errMsg: String = ""

    constructor(error: ERROR, e: Throwable? = null) : super(e) {
        code = error.code
        errMsg = error.err
    }

    constructor(code: Int, msg: String, e: Throwable? = null) : super(e) {
        this.code = code
        this.errMsg = msg
    }

    constructor(base: BaseResult<*>, e: Throwable? = null) : super(e) {
        code = base.code()
        errMsg = base.msg()
    }
}
