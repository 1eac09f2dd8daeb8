/*
 * Lifecycle observer for pages. When the owner is destroyed, it unregisters itself from that
 * owner's lifecycle before doing anything else.
 */
package com.tv.base.dialog.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BasePageLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Removing itself here stops any later events on this owner's lifecycle from reaching this
        // observer.
        owner.getLifecycle().removeObserver(this);
        throw null;
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        throw null;
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        throw null;
    }
}
