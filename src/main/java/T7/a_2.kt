package T7

import androidx.compose.runtime.Composer
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.rememberNavController
import runtime.ComposeBridge

/** Navigation's Compose calls under their compiled name. */
object a_2 {
    /** rememberNavController(navigators). */
    @JvmStatic
    fun z(navigators: Array<Navigator<out NavDestination>>, composer: Composer): NavHostController =
        ComposeBridge.value(composer, -514773754) { rememberNavController(*navigators) }
}
