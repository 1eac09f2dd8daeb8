/*
 * Writes one info log line for each activity lifecycle callback, tagged "ActivityLifeHandler" and
 * built from the activity's simple class name, a colon and the callback name. It keeps no state
 * and changes nothing. It only receives events once an Application passes it to
 * registerActivityLifecycleCallbacks.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.logging.AppLogger

class ActivityLifecycleLogger : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // simpleName is null for anonymous classes, and the template then prints the text "null"
        // before the colon.
        AppLogger.logInfo("ActivityLifeHandler", "${activity::class.simpleName}:onActivityCreated")
    }

    override fun onActivityDestroyed(activity: Activity) {
        AppLogger.logInfo("ActivityLifeHandler", "${activity::class.simpleName}:onActivityDestroyed")
    }

    override fun onActivityPaused(activity: Activity) {
        AppLogger.logInfo("ActivityLifeHandler", "${activity::class.simpleName}:onActivityPaused")
    }

    override fun onActivityResumed(activity: Activity) {
        AppLogger.logInfo("ActivityLifeHandler", "${activity::class.simpleName}:onActivityResumed")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        AppLogger.logInfo(
            "ActivityLifeHandler",
            "${activity::class.simpleName}:onActivitySaveInstanceState"
        )
    }

    override fun onActivityStarted(activity: Activity) {
        AppLogger.logInfo("ActivityLifeHandler", "${activity::class.simpleName}:onActivityStarted")
    }

    override fun onActivityStopped(activity: Activity) {
        AppLogger.logInfo("ActivityLifeHandler", "${activity::class.simpleName}:onActivityStopped")
    }

}
