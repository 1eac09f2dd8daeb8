/*
 * Runs one of five jobs chosen by mode, taking target and payload as that job's inputs. The jobs
 * are: scheduling a delayed context task on the main looper; stamping or clearing view tags for a
 * view transition; enqueuing a runnable and draining the queue; copying design width and height
 * from manifest metadata into an auto-size config; or passing a typeface to the target's b method.
 * Each branch casts its inputs to its own types, so a mode paired with the wrong objects fails
 * with a ClassCastException.
 */
package startup

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.a0
import androidx.constraintlayout.motion.widget.ViewTransition
import autosize.AutoSizeConfig
import java.util.Random

class StartupTask(val mode: Int, val target: Any?, val payload: Any?) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val handler = if (Build.VERSION.SDK_INT >= 28) AsyncHandlers.createAsync(Looper.getMainLooper())
                else Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt is 0 to 999 and the delay is 5000 to 5999
                // ms. For example, 250 gives 5250 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(payload as Context, 0), (nextInt + 5000).toLong())
            }
            1 -> {
                val transition = target as ViewTransition
                val views = payload as Array<View>
                // A tag id of -1 means the step is skipped. Stamping runs before clearing, so if
                // both ids are equal the views end with a null tag.
                if (transition.mSetsTag != -1) {
                    for (child in views) {
                        child.setTag(transition.mSetsTag, System.nanoTime())
                    }
                }
                if (transition.mClearsTag != -1) {
                    for (child in views) {
                        child.setTag(transition.mClearsTag, null)
                    }
                }
            }
            2 -> {
                val queue = target as androidx.lifecycle.DispatchQueue
                // offer returns false when the queue rejects the runnable, and then nothing is
                // drained.
                if (!queue.queue.offer(payload as Runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                queue.drainQueue()
            }
            3 -> {
                val config = target as AutoSizeConfig
                val packageManager = (payload as Application).packageManager
                try {
                    val applicationInfo = packageManager.getApplicationInfo(
                        payload.packageName,
                        PackageManager.GET_META_DATA
                    )
                    // Only keys present in the metadata overwrite the config, and a null metadata
                    // bundle skips both. A value that is not an Int fails the cast.
                    if (null != applicationInfo) {
                        applicationInfo.metaData?.let { md ->
                            if (md.containsKey("design_width_in_dp")) config.designWidthInDp = md.get("design_width_in_dp") as Int?
                            if (md.containsKey("design_height_in_dp")) config.designHeightInDp = md.get("design_height_in_dp") as Int?
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // A package that cannot be found is only logged, and the config keeps its
                    // previous values.
                    e.printStackTrace()
                }
            }
            else -> {
                (target as a0).b(payload as Typeface)
            }
        }
    }
}
