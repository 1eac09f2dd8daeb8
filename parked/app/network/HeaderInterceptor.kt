package app.network

import B.f_2

import com.tv.base.ui.BaseApplication

import okhttp3.D_2
import okhttp3.E_2
import okhttp3.S_2

import s2.g_2

internal class HeaderInterceptor : E_2 {
    override fun intercept(chain: D_2): S_2 {
        val realChain = chain as g_2
        val request = realChain.f
        val oldHeaders = request.c
        val newRequestBuilder = f_2(request)
        // Default headers fill in only names the caller left absent or empty, so per-request
        // values win.
        for ((name, value) in ApiHeaders.headers.value) {

            //原请求没有才处理
            oldHeaders.c(name).apply {
                if (isNullOrEmpty()) {
                    (newRequestBuilder.d as F0.c_2).i(name, value)
                }
            }
        }
        val extraApiHeader = BaseApplication.instance.extraApiHeader()
        // Extra headers are applied after the defaults and replace any value of the same name,
        // including the caller's.
        extraApiHeader?.forEach { (key, value) ->
            (newRequestBuilder.d as F0.c_2).i(key, value)
        }
        val newRequest = newRequestBuilder.a()
        return realChain.a(newRequest)
    }
}
