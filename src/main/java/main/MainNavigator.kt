package main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.app.tgtg.R

/** The main screen's tab fragments: [currentFragment] is the tab on screen. */
class MainNavigator(private val activity: FragmentActivity) {
    /**
     * Null while no fragment is in the container yet.
     */
    fun currentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
}
