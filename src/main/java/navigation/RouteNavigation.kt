package navigation

import androidx.navigation.NavController
import androidx.navigation.NavOptions

/** Navigation by route in its compiled form (null options and the [defaults] bits take the defaults). */
object RouteNavigation {
    /**
     * Passes [options] through as given, null included.
     */
    fun navigate(controller: NavController, route: String, options: NavOptions?, defaults: Int) =
        controller.navigate(route, options)
}
