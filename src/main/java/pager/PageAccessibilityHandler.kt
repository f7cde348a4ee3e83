package pager

import androidx.viewpager2.widget.ViewPager2

/** The page-turning accessibility actions of a [viewPager]. */
class PageAccessibilityHandler(val viewPager: ViewPager2)
