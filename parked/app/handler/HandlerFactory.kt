/*
 * Builds Handlers whose messages are asynchronous, choosing an API by platform level, and holds
 * one HandlerContext built over the main looper. mainContext is created once when the object
 * initialises, and any failure during that creation leaves it null.
 */
package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object HandlerFactory {
    @Volatile
    private var choreographer: Choreographer? = null

    val mainContext: HandlerContext? = runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()

    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            val method: Method = Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            method.invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the three-argument constructor is reached by reflection, with true
                // requesting asynchronous messages; if that constructor is absent, a plain Handler
                // is returned.
                val constructor: Constructor<Handler> = Handler::class.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                constructor.newInstance(looper, null, true)
            } catch (_: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
