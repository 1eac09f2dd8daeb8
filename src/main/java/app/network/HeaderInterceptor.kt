/*
 * Adds the shared API headers to each outgoing request, keeping any value the caller already set,
 * then applies the application's extra headers, which replace any header of the same name.
 */
package app.network

import com.tv.base.ui.BaseApplication

import okhttp3.Interceptor
import okhttp3.Response

internal class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val request = realChain.request()
        val oldHeaders = request.headers()
        val newRequestBuilder = request.newBuilder()
        for ((name, value) in ApiHeaders.headers.value) {

            //原请求没有才处理
            oldHeaders.get(name).apply {
                if (isNullOrEmpty()) {
                    newRequestBuilder.header(name, value)
                }
            }
        }
        val extraApiHeader = BaseApplication.instance.extraApiHeader()
        // header() replaces existing values, so an extra entry overrides both a default and the
        // caller's own value.
        extraApiHeader?.forEach { (key, value) ->
            newRequestBuilder.header(key, value)
        }
        val newRequest = newRequestBuilder.build()
        return realChain.proceed(newRequest)
    }
}
