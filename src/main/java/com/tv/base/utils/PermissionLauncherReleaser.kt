package com.tv.base.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import bootstrap.PermissionRequestRegistry

/** Drops the registered permission launcher when its activity is destroyed. */
class PermissionLauncherReleaser : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        // Cleared so the registry keeps no launcher of a destroyed activity.
        PermissionRequestRegistry.launcher = null
    }
}
