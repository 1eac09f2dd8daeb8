/*
 * Shows a transparent dialog that hosts one page chosen by id. The root ContainerPage supplies a
 * full-size FrameLayout, and onRootPageCreated creates the registered page class inside it. Page
 * classes are looked up in the shared pageClasses map, which must be filled before the dialog
 * creates its root page. On creation the dialog registers with PageEventReceiver and broadcasts
 * its own show event. When another known page later reports being shown, the dialog dismisses
 * itself. Hosted pages follow the dialog's lifecycle through their observers.
 */
package com.tormevex.base.dialog

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import com.tormevex.base.R
import com.tormevex.base.dialog.base.BasePage
import basedialog.BaseDialog
import basedialog.DismissListener
import unnamed.PageStack
import pageevent.PageEventReceiver
import java.util.HashMap
import java.util.LinkedList

class PageContainerDialog(context: Context):BaseDialog(context, R.style.DialogThemeTransparent),PageEventReceiver.PageEventListener  {



    companion object {

        /**
         * Global map from page id to page class, shared by every dialog. Each class needs a public
         * no-argument constructor because onRootPageCreated builds it with newInstance.
         */
        @JvmField
        val pageClasses = HashMap<String, Class<out BasePage>>()

    }

    /**
     * Only show events matter here. A page listed in PageStack.pageNames that appears dismisses
     * this dialog, but the dialog's own "page_container" event, sent from onCreate, is skipped.
     */
    override fun onPageEvent(pageName: String, pageEvent: String) {
        Log.i("onPageEvent", "$pageName -- $pageEvent", null)
        when(pageEvent) {
            "page_event_show" -> {
                if (pageName != "page_container" && PageStack.pageNames.contains(pageName)) {
                    // This is a substring test, so any page name contained in "other_key" leaves
                    // the dialog open.
                    if (!"other_key".contains(pageName)) {
                        dismiss()
                    }
                }
            }
        }
    }




    override fun onRootPageCreated() {
        val containerPage = page as ContainerPage
        val pageStack = LinkedList<BasePage>()
        val pageMap = HashMap<String, Class<out BasePage>>()
        // Root data must be an array holding the page id string first and the payload second, as
        // in arrayOf(id, payload). Any other shape fails with a cast exception.
        val args = containerPage.data as Array<Any>
        val pageId = args[0] as String
        val pageData = args[1]
        Log.d(tag, "onRootPageCreated: pageId = $pageId ,pageData = $pageData")
        for ((key, value) in pageClasses) {
            pageMap[key] = value
        }
        // Throws if the id was never put into pageClasses.
        val newPage = pageMap[pageId]!!.newInstance()
        val container = containerPage.getContainerView()
        container.addView(newPage.createView(container), FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Data is assigned after createView, so a page cannot read it while building its view.
        newPage.data = pageData
        if (pageStack.isNotEmpty()) {
            newPage.pageView.requestFocus()
            val topPage = pageStack.peekFirst()!!
            topPage.currentState = Lifecycle.Event.ON_PAUSE
            topPage.lifecycleRegistry.handleLifecycleEvent(topPage.currentState!!)
            Log.d(topPage.tag, "onPause: ----------------------")
            topPage.currentState = Lifecycle.Event.ON_STOP
            topPage.lifecycleRegistry.handleLifecycleEvent(topPage.currentState!!)
            Log.d(topPage.tag, "onStop: ----------------------")
            container.removeView(topPage.pageView)
        }
        newPage.pageView.requestFocus()
        pageStack.push(newPage)
        // From here on the page mirrors the dialog's lifecycle events, filtered by its own state
        // checks.
        lifecycleRegistry.addObserver(newPage.lifecycleObserver)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The receiver is registered on the application context for the page event action before
        // this dialog joins its listeners. The show broadcast follows.
        context.applicationContext.registerReceiver(PageEventReceiver, IntentFilter("com.xinjing.action.PAGE_EVENT"))
        PageEventReceiver.listeners.add(this)
        val intent = Intent("com.xinjing.action.PAGE_EVENT")
        intent.putExtra("page_name_key", "page_container")
        intent.putExtra("page_event_key", "page_event_show")
        context.sendBroadcast(intent)
        setOnDismissListener(DismissListener(this@PageContainerDialog))
    }


    override fun createPage(): BasePage {
        return ContainerPage()
    }


    /**
     * Root page whose only job is to expose a container view. Calling getContainerView before
     * createView throws, because containerView is lateinit.
     */
    class ContainerPage : BasePage() {
        private lateinit var containerView: ViewGroup

        override fun createView(view: View): View {
            // The container fills the dialog in both directions and hosts the pages added in
            // onRootPageCreated.
            containerView = FrameLayout(view.context)
            getContainerView().layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return getContainerView()
        }

        fun getContainerView(): ViewGroup {
            return containerView
        }
    }
}
