package com.garlatia.appstore.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.MainFragment

/** The home screen's pages: a MainFragment per tab, told its tab's position as "index". */
class MarketPagerAdapter(activity: FragmentActivity, private val count: Int) : FragmentStateAdapter(activity) {

    /**
     * count is fixed, so a changed tab list needs a new adapter.
     */
    override fun getItemCount(): Int = count

    override fun createFragment(position: Int): Fragment =
        MainFragment().apply { arguments = bundleOf("index" to position) }
}
