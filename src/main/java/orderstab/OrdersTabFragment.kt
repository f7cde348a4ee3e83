package orderstab

import androidx.fragment.app.Fragment

/** The main screen's orders tab; [refresh] reloads what it shows. */
open class OrdersTabFragment : Fragment() {
    /** How many times the tab was asked to reload. */
    var refreshCount = 0
        private set

    open fun refresh() {
        refreshCount++
    }
}
