package com.tv.base.data

/** Local failures of a request, as [ResponseThrowable] carries them: a code and a text to show. */
enum class ERROR(val code: Int, val err: String) {
    /**
     * Each entry needs its own code; a new entry must take one not already used here.
     */
    UNKNOWN(1000, "请求失败，请稍后再试"),
    PARSE_ERROR(1001, "解析错误，请稍后再试"),
    NETWORK_ERROR(1002, "网络连接错误，请稍后再试"),
    HTTP_ERROR(1003, "网络请求错误，请稍后再试"),
    SSL_ERROR(1004, "证书出错，请稍后再试"),
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后再试"),
    DATA_NULL(1007, "数据为空")
}
