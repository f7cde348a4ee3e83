package app.browse.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.browse.listing.FragmentBrowseList
import app.browse.map.FragmentBrowseMap

/**
 * The browse tab's two pages, the list (0) and the map (1), as child fragments of [fragment];
 * [activity] is the main screen that hosts the tab.
 */
class BrowsePagerAdapter(private val fragment: Fragment, val activity: FragmentActivity) : FragmentStateAdapter(fragment) {
    /**
     * Only positions 0 and 1 exist; createFragment treats any position but 0 as the map.
     */
    override fun getItemCount(): Int = 2

    /**
     * Each call makes a new fragment. The adapter keeps and restores created pages itself, so
     * fragmentAt finds them by tag.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) FragmentBrowseList() else FragmentBrowseMap()

    /** The page at [position], or null while it is not created; FragmentStateAdapter tags each page "f" + its item id. */
    fun fragmentAt(position: Int): Fragment? =
        fragment.childFragmentManager.findFragmentByTag("f" + getItemId(position))
}
