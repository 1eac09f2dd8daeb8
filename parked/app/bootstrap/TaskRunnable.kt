package app.bootstrap

import app.binding.GridBinding
import app.binding.HorizontalPagerBaseBinding
import app.binding.StateGridBaseBinding
import app.main.AboutFragment
import app.main.MainFragment
import app.market.ui.ImagePreviewDialog
import app.ui.binding.LayoutVodItemTitleBinding

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.a0
import androidx.emoji2.text.q_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.N_2

import com.garlatia.appstore.R
import com.garlatia.appstore.ui.AppDetailsActivity
import com.garlatia.appstore.ui.DetailFragment
import com.tv.base.ui.BaseItemContainerViewHolder
import com.tv.base.widget.ExpandLayout
import com.tv.base.widget.TextClockView

import deferred.DeferredTask
import emojidata.EmojiMetadata
import fontio.FontFileMapper
import recreate.RecreateHelper
import recreate.RecreateLifecycleCallbacks
import runnables.ArgsRunnable
import tracing.TraceSection
import typefaces.TypefaceFactory

import java.nio.MappedByteBuffer

class TaskRunnable : Runnable {
    val target:Any
    val kind:Int
    constructor(kind:Int, target:Any) {
        this.target = target
        this.kind = kind
    }

    /**
     * Runs the action selected by [kind] on [target].
     */
    override fun run() {
        when (kind) {
            0 ->{
                var ac = target as LayoutVodItemTitleBinding
                ac.title.setSelected(true);
            }
            1 ->{
                var expandLayout = target as ExpandLayout
                ExpandLayout.applyExpand(expandLayout)
            }
            2 ->{
                var textClockView = target as TextClockView
                TextClockView.tick(textClockView)
            }
            3 ->{
                val activity = target as FragmentActivity
                activity.invalidateMenu()
            }
            4 ->{
                val task = target as DeferredTask
                DeferredTask.execute(task)
            }
            5 ->{
                val toolbar = target as Toolbar
                toolbar.invalidateMenu();
            }
            6 ->{
                // The load proceeds only while a callback is registered in h; if it has been
                // cleared, the fetch is skipped entirely.
                val loader = target as q_2
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                try {
                    val metadataListRequestResultResponse = loader.d()
                    val resultCode = metadataListRequestResultResponse.resultCode
                    // Result code 2 enters and leaves the lock without doing anything, then falls
                    // through to the non-zero check below and fails like any other error.
                    if (resultCode == 2) {
                        synchronized(loader.d) {
                        }
                    }
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + resultCode + ")")
                    }

                    val metadataRepo: EmojiMetadata
                    try {
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface: Typeface? = TypefaceFactory.impl.createFromFontInfo(
                            loader.a, arrayOf(metadataListRequestResultResponse), 0
                        )
                        val emojiFontBuffer: MappedByteBuffer? =
                            FontFileMapper.mapFile(loader.a, metadataListRequestResultResponse.uri)
                        // Both the typeface and the mapped font buffer are required; a null from
                        // either is reported through the failure path below.
                        if(emojiFontBuffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        // The two trace sections are nested, so each finally ends only its own
                        // section and the outer one still closes if metadata creation throws.
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create")
                            metadataRepo =
                                EmojiMetadata(
                                    typeface,
                                    com.bumptech.glide.f_2.k0(emojiFontBuffer)
                                )
                        } finally {
                            TraceSection.end()
                        }
                    }finally {
                        TraceSection.end()
                    }
                    // The callback is re-checked under the lock because it may have been cleared
                    // while the font was loading outside the lock.
                    synchronized(loader.d) {
                        if (loader.h != null) {
                            loader.h.W(metadataRepo);
                        }
                    }
                    // b() runs after either outcome, success here or failure in the catch below.
                    loader.b();
                } catch (throwable: Throwable) {
                    synchronized(loader.d) {
                        if (loader.h != null) {
                            loader.h.V(throwable);
                        }
                    }
                    loader.b();
                }
            }
            7 ->{
                val owner = target as N_2
                val resumedCount = owner.b
                val registry = owner.f
                // dispatch ON_PAUSE / ON_STOP when the counts are zero
                if (resumedCount == 0) {
                    owner.c = true
                    registry.e(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP requires both a zero a count and a pause already recorded in c, so a
                // stop is never dispatched before its pause.
                if (owner.a == 0 && owner.c) {
                    registry.e(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            8 ->{
                BaseItemContainerViewHolder.runChangeRunnable(target as BaseItemContainerViewHolder)
            }
            9 ->{
                var ifv = target as ImagePreviewDialog
                (ifv.binding as HorizontalPagerBaseBinding).gridView.setSelectedPosition(ifv.selectedIndex)
                (ifv.binding as HorizontalPagerBaseBinding).gridView.requestFocus()
            }
            10 ->{
                var fragment = target as DetailFragment
                val firstRow = fragment.verticalGridView.getChildAt(0)
                val buttonPlay: View? = firstRow?.findViewById<View>(R.id.btn_play)
                buttonPlay?.requestFocus()

                val activity = fragment.activity
                if (activity is AppDetailsActivity) {
                    activity as AppDetailsActivity
                }
            }
            11 ->{
                var fragment = target as AboutFragment
                var binding = fragment.binding as GridBinding
                binding.gridView.requestFocus()
            }
            12 ->{
                var fragment = target as MainFragment
                var binding = fragment.binding as StateGridBaseBinding
                binding.listView.requestFocus()
            }
            13 ->{
                val activity = target as Activity
                if (activity.isFinishing) {
                    return
                }
                // API 28 and later recreate directly; API 26 and 27 need the reflected relaunch
                // method; other levels only need a stop method to be present.
                val sdk = Build.VERSION.SDK_INT
                val version = sdk;

                if (version >= 28) {
                    activity.recreate()
                    return
                }

                val mayUseCompatibleThemeSynchronously =
                    version == 26 || version == 27
                var noConfusion = !mayUseCompatibleThemeSynchronously || RecreateHelper.relaunchMethod != null
                noConfusion =
                    noConfusion and (RecreateHelper.stopMethodOld != null || RecreateHelper.stopMethodNew != null)
                // When a required reflected method is missing, plain recreate() is used instead.
                if (!noConfusion) {
                    activity.recreate()
                    return
                }

                try {
                    // A null token or main-thread object falls back to plain recreate().
                    val mActivityToken = RecreateHelper.tokenField.get(activity)
                        ?: run { activity.recreate(); return }
                    val mActivity = RecreateHelper.mainThreadField.get(activity)
                        ?: run { activity.recreate(); return }
                    val application = activity.getApplication()
                    val callbacks = RecreateLifecycleCallbacks(activity)
                    application.registerActivityLifecycleCallbacks(callbacks)
                    val handler = RecreateHelper.mainHandler
                    try {
                        // The callback registration is posted first, and its removal is posted in
                        // finally, so the callbacks are unregistered even if the relaunch throws.
                        handler.post(ArgsRunnable(3, callbacks, mActivityToken))
                        if (mayUseCompatibleThemeSynchronously) {
                            // The reflected relaunch takes ten arguments; its parameter order must
                            // match the method found by RecreateHelper.
                            RecreateHelper.relaunchMethod.invoke(mActivity, mActivityToken, null, null, 0, false,
                                null, null, false, false)
                        } else {
                            activity.recreate()
                        }
                    } finally {
                        handler.post(ArgsRunnable(4, application, callbacks))
                    }
                } catch (ignored: Throwable) {
                    activity.recreate()
                }
            }
            else ->{
                (target as a0).javaClass
            }
        }
    }
}
