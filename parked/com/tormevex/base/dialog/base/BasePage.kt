/*
 * Base for a page that is its own LifecycleOwner inside a dialog. Its lifecycleObserver is added
 * to a host lifecycle and forwards the host's events into the page's LifecycleRegistry.
 * currentState records the last event handled, so each transition is applied once. Subclasses
 * build the view in createView and may extend onCreate2 and onDestroy2. They must call super so
 * the registry and PageRegistry stay in step.
 */
package com.tormevex.base.dialog.base

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import pageregistry.PageRegistry

abstract class BasePage : LifecycleOwner {

    /**
     * lateinit: reading it before a subclass assigns it throws.
     */
    lateinit var pageView: View

    var data: Any? = null

    /**
     * Last event pushed to lifecycleRegistry. It stays null until the first create, and that null
     * is what lets the observer's onCreate run.
     */
    var currentState: Lifecycle.Event? = null

    val tag = this.javaClass.simpleName

    private val mainHandler = Handler(Looper.getMainLooper())

    open fun onCreate2() {
        currentState = Lifecycle.Event.ON_CREATE
        lifecycleRegistry.handleLifecycleEvent(currentState!!)
        Log.d(tag, "onCreate: ----------------------")
    }

    /**
     * Besides dispatching ON_DESTROY, this drops the page from both PageRegistry collections.
     */
    open fun onDestroy2() {
        currentState = Lifecycle.Event.ON_DESTROY
        lifecycleRegistry.handleLifecycleEvent(currentState!!)
        PageRegistry.pages.remove(this)
        PageRegistry.activePages.remove(this)
        Log.d(tag, "onDestroy: ----------------------")
    }

    val lifecycleRegistry = LifecycleRegistry(this)

    abstract fun createView(view: View): View

    /**
     * Mirrors the host's events but enforces the order create, start, resume, pause, stop, destroy
     * (stop may also follow start directly) using currentState, so repeated or out-of-order events
     * are ignored.
     */
    val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            if (currentState == null || currentState == Lifecycle.Event.ON_DESTROY) {
                onCreate2()
            }
        }

        override fun onStart(owner: LifecycleOwner) {
            if (currentState == Lifecycle.Event.ON_CREATE || currentState == Lifecycle.Event.ON_STOP) {
                currentState = Lifecycle.Event.ON_START
                lifecycleRegistry.handleLifecycleEvent(currentState!!)
                Log.d(tag, "onStart: ----------------------")
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            if (currentState == Lifecycle.Event.ON_START || currentState == Lifecycle.Event.ON_PAUSE) {
                currentState = Lifecycle.Event.ON_RESUME
                lifecycleRegistry.handleLifecycleEvent(currentState!!)
                Log.d(tag, "onResume: ----------------------")
            }
        }

        override fun onPause(owner: LifecycleOwner) {
            if (currentState == Lifecycle.Event.ON_RESUME) {
                currentState = Lifecycle.Event.ON_PAUSE
                lifecycleRegistry.handleLifecycleEvent(currentState!!)
                Log.d(tag, "onPause: ----------------------")
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (currentState == Lifecycle.Event.ON_PAUSE || currentState == Lifecycle.Event.ON_START) {
                currentState = Lifecycle.Event.ON_STOP
                lifecycleRegistry.handleLifecycleEvent(currentState!!)
                Log.d(tag, "onStop: ----------------------")
            }
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // The observer detaches first. onDestroy2 runs only if the page already reached
            // ON_STOP; a page in any other state just stops receiving events.
            owner.lifecycle.removeObserver(this)
            if (currentState == Lifecycle.Event.ON_STOP) {
                onDestroy2()
            }
        }
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
