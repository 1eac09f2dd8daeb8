/*
 * Building an instance reads the given application's context once and keeps nothing.
 */
package app.network

import com.tv.base.ui.BaseApplication

internal class ApplicationContextChecker(context: BaseApplication) {
    init {
        context.applicationContext
    }
}
