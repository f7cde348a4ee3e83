package app.ui.handlers

import app.ui.items.MainActivityNavigator
import app.ui.items.PaymentDestination
import com.app.tgtg.activities.main.MainActivity
import common.MainTab

/**
 * Switches the main screen to [tab] by opening it again on that tab's destination, for a main screen without its
 * own tab switch (the main screen's member of this name, where it has one, is the one called).
 */
fun MainActivity.navigateToTab(tab: MainTab, openedFrom: String?) {
    val navigator = MainActivityNavigator(this)
    navigator.destination = if (tab == MainTab.MANUFACTURER) PaymentDestination.MANUFACTURER else PaymentDestination.BROWSE
    navigator.launch()
}
