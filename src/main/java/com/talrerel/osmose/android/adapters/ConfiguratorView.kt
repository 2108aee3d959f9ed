package com.talrerel.osmose.android.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talrerel.osmose.android.activities.fragments.home.SlideHomepageFragment
import com.talrerel.osmose.android.activities.fragments.home.SlideTrendFragment
import com.talrerel.osmose.core.model.objects.server.HomePage
import com.talrerel.osmose.core.model.objects.server.HomeSlide
import com.talrerel.osmose.core.model.objects.server.Trend

/**
 * The home pager's pages: one per home slide of items, in the list's order. A homepage shows in a
 * SlideHomepageFragment (HOMEPAGE_KEY) and a trend in a SlideTrendFragment (TREND_ID_KEY); each
 * page is kept by the slide it shows, so a page follows its slide when the list changes.
 */
class ConfiguratorView(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    /** The slides shown, in page order. */
    val items = ArrayList<HomeSlide>()

    /** The pages made so far, by the id of their slide (see getItemId). */
    val cachedFragments = HashMap<Long, Fragment>()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val slide = items[position]
        val fragment: Fragment = when (slide) {
            is HomePage -> SlideHomepageFragment().apply {
                arguments = Bundle().apply { putLong("HOMEPAGE_KEY", slide.id()) }
            }
            is Trend -> SlideTrendFragment().apply {
                arguments = Bundle().apply { putLong("TREND_ID_KEY", slide.id()) }
            }
            else -> throw IllegalArgumentException("Unsupported home slide : $slide")
        }
        cachedFragments[getItemId(position)] = fragment
        return fragment
    }

    /**
     * Homepages and trends are numbered apart, so the id tells the kind of slide as well: even for
     * a homepage, odd for a trend.
     */
    override fun getItemId(position: Int): Long = idOf(items[position])

    override fun containsItem(itemId: Long): Boolean = items.any { idOf(it) == itemId }

    private fun idOf(slide: HomeSlide): Long = slide.id() * 2 + if (slide is Trend) 1 else 0
}
