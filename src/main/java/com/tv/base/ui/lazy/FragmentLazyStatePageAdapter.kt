/*
 * Feeds a ViewPager fixed lists of fragments and titles, matched by position. The page count comes
 * from the fragment list alone.
 */
package com.tv.base.ui.lazy

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentLazyStatePageAdapter constructor(fragmentManager: FragmentManager,
                                               private val mFragments: List<Fragment>,
                                               private val mTitles: List<String>) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Throws if mTitles is shorter than mFragments.
        return mTitles[position]
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // 恢复状态失败时忽略异常
        try {
            // Catching Throwable swallows errors as well as exceptions, so nothing from the base
            // restore reaches the caller.
            super.restoreState(state, loader)
        } catch (t: Throwable) {
        }

    }
}
