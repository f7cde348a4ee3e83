package offers

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity

/** The special offers nav graph (kind 2): its one destination "offers" shows the offers list. */
class OffersNavGraph(
    private val activity: SpecialOffersActivity,
    private val navController: NavHostController,
    private val kind: Int,
) : (NavGraphBuilder) -> Unit {
    /**
     * Only the "offers" route is registered, and navController and kind are not read here.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // activity.retryHandler is passed as the list's RewardsViewModel.
        builder.composable("offers") { SpecialOffersList(activity.retryHandler) }
    }
}
