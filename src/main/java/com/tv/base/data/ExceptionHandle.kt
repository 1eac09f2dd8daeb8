/*
 * Maps any throwable from a network call to a ResponseThrowable that carries an ERROR code and
 * message, with the original throwable kept as the cause. Callers can then branch on the code
 * alone, whichever library raised the failure.
 */
package com.tv.base.data

import android.net.ParseException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

object ExceptionHandle {
    fun handleException(e: Throwable): ResponseThrowable {
        // Branches are tested top down, and an existing ResponseThrowable is returned unchanged,
        // so wrapping twice keeps the first code.
        return when (e) {
            is ResponseThrowable -> e
            is HttpException -> ResponseThrowable(ERROR.HTTP_ERROR, e)
            is JsonParseException, is JSONException, is ParseException, is MalformedJsonException -> ResponseThrowable(
                ERROR.PARSE_ERROR,
                e
            )
            is ConnectException -> ResponseThrowable(ERROR.NETWORK_ERROR, e)
            is SSLException -> ResponseThrowable(ERROR.SSL_ERROR, e)
            is SocketTimeoutException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            is UnknownHostException -> ResponseThrowable(ERROR.TIMEOUT_ERROR, e)
            else -> {
                // A non-empty message is kept with the UNKNOWN code: "disk full" gives
                // ERROR.UNKNOWN.code with errMsg "disk full", while a null or empty message takes
                // ERROR.UNKNOWN's own text.
                val msg = e.message
                msg?.let {
                    if (it.isNotEmpty()) {
                        ResponseThrowable(ERROR.UNKNOWN.code, it, e)
                    } else {
                        ResponseThrowable(ERROR.UNKNOWN, e)
                    }
                } ?: ResponseThrowable(ERROR.UNKNOWN, e)
            }
        }
    }
}
