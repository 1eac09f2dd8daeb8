package bootstrap

import android.app.Activity
import androidx.activity.result.ActivityResultLauncher

/** The permission launcher of the activity in front, for runtime permission requests. */
object PermissionRequestRegistry {
    /** Activities that register no launcher of their own. */
    val excludedActivities = HashSet<Class<out Activity>>()

    /**
     * Null until some activity sets it, so check it before launching a request.
     */
    var launcher: ActivityResultLauncher<Array<String>>? = null
}
