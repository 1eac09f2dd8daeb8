/*
 * Wraps FragmentManager transactions for adding, removing and switching fragments, so that only
 * the shown fragment may reach RESUMED. Overloads taking an activity or a parent fragment return
 * early on null input. Otherwise they resolve its supportFragmentManager or childFragmentManager
 * and delegate to the FragmentManager versions. Every transaction uses commitAllowingStateLoss, so
 * it may run after state is saved and is then not kept across a restore. Only addFragment puts its
 * transaction on the back stack.
 */
package com.tv.base.ui.lazy

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

object LazyFragmentHelper {

    /**
     * 添加fragment到指定的位置
     * containerViewId为准备添加fragment的容器布局ID，如果fragment为null不做任何处理
     */
    fun addFragment(fragmentActivity: FragmentActivity?, @IdRes containerViewId: Int, fragment: Fragment?) {
        if (fragmentActivity == null || fragment == null) {
            return
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        addFragment(fragmentManager, containerViewId, fragment)
    }

    /**
     * 加载多个fragment，只有showIndex对应的fragment显示，其余隐藏
     */
    fun loadFragments(fragmentActivity: FragmentActivity?, @IdRes containerViewId: Int, showIndex: Int, vararg fragments: Fragment?) {
        if (fragmentActivity == null) {
            return
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        loadFragments(containerViewId, showIndex, fragmentManager, *fragments)
    }

    /**
     * 用于fragment的回退栈
     */
    fun popBackStack(fragmentActivity: FragmentActivity): Boolean {
        val fragmentManager = fragmentActivity.supportFragmentManager
        // If nothing was popped, the result is whether executePendingTransactions found pending
        // work to run.
        return fragmentManager.popBackStackImmediate() || fragmentManager.executePendingTransactions()
    }

    /**
     * 移除fragment
     */
    @Suppress("unused")
    fun removeFragment(fragmentActivity: FragmentActivity?, fragment: Fragment?) {
        if (fragmentActivity == null || fragment == null) {
            return
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        removeFragment(fragmentManager, fragment)
    }

    /**
     * 显示fragment，隐藏parent中其他的fragment
     */
    fun showHideFragment(parent: Fragment?, fragment: Fragment?) {
        if (fragment == null || parent == null) {
            return
        }
        // Uses the parent's child manager, so only fragments nested inside parent are shown or
        // hidden.
        val fragmentManager = parent.childFragmentManager
        showHideFragment(fragmentManager, fragment)
    }

    fun addFragment(fragmentManager: FragmentManager?, @IdRes containerViewId: Int, fragment: Fragment?) {
        if (fragmentManager == null || fragment == null) {
            return
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        // The class name serves as the tag. Two instances of one class therefore share a tag, and
        // a lookup by tag finds only one.
        fragmentTransaction.add(containerViewId, fragment, fragment!!.javaClass.name)
        fragmentTransaction.show(fragment!!)
        fragmentTransaction.setMaxLifecycle(fragment!!, Lifecycle.State.RESUMED)
        // The entry has no name, and a later popBackStack reverses this add.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun removeFragment(fragmentManager: FragmentManager?, fragment: Fragment?) {
        if (fragmentManager == null || fragment == null) {
            return
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.remove(fragment)
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun showHideFragment(fragmentActivity: FragmentActivity?, fragment: Fragment?) {
        if (fragment == null || fragmentActivity == null) {
            return
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        showHideFragment(fragmentManager, fragment)
    }

    private fun loadFragments(containerViewId: Int, showIndex: Int, fragmentManager: FragmentManager, vararg fragments: Fragment?) {
        if (fragments.size == 0) {
            return
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Indices count null entries too. With (a, null, c) and showIndex 2, c is resumed while a
        // is hidden and capped at STARTED. A showIndex outside the range hides every fragment.
        for ((i, fragment) in fragments.withIndex()) {
            if (fragment != null) {
                fragmentTransaction.add(containerViewId, fragment, fragment!!.javaClass.name)

                if (showIndex == i) {
                    fragmentTransaction.setMaxLifecycle(fragment!!, Lifecycle.State.RESUMED)
                } else {
                    fragmentTransaction.hide(fragment!!)
                    // Capping at STARTED keeps hidden fragments from reaching onResume until
                    // showHideFragment raises them.
                    fragmentTransaction.setMaxLifecycle(fragment!!, Lifecycle.State.STARTED)
                }
            }
        }
        fragmentTransaction.commitAllowingStateLoss()
    }

    fun showHideFragment(fragmentManager: FragmentManager?, fragment: Fragment?) {
        if (fragmentManager == null || fragment == null) {
            return
        }
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.show(fragment)
        fragmentTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
        // Hides every other fragment in this manager, not only a previously shown one.
        for (fm in fragmentManager.fragments) {
            if (fm !== fragment) {
                fragmentTransaction.hide(fm)
                fragmentTransaction.setMaxLifecycle(fm, Lifecycle.State.STARTED)
            }
        }

        fragmentTransaction.commitAllowingStateLoss()
    }
}
