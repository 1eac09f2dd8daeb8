/*
 * Lifecycle callbacks that act only on resume and pause, calling MainApplication.getInstance()
 * each time and discarding the result; every other event is a no-op.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garlatia.appstore.MainApplication

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        MainApplication.getInstance()
    }

    override fun onActivityPaused(activity: Activity) {
        MainApplication.getInstance()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
