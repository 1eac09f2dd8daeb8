/*
 * Gives ViewPager2 the ImagePage fragments it was built with, one per position.
 */
package app.market.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The preview pager's pages, one ImagePage per screenshot. */
class ImagePagerAdapter(activity: FragmentActivity, private val pages: List<ImagePage>) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = pages.size

    /**
     * Returns the prebuilt instance rather than a new fragment each call.
     */
    override fun createFragment(position: Int): Fragment = pages[position]
}
