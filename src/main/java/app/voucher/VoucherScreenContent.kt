package app.voucher

import actions.ActionLambda
import androidx.compose.animation.AnimatedContentScope as NavBackStackScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry as RouteEntry
import androidx.navigation.NavHostController as DonationState
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

class VoucherScreenContent(
    private val classId: Int,
    private val navController: DonationState,
    private val activity: VoucherActivity,
) {

    /**
     * Class id 0 draws the active voucher list; any other id draws the expired list.
     */
    @Composable
    fun content(scope: NavBackStackScope, navBackStackEntry: RouteEntry) {
        when (classId) {
            0 -> {
                VoucherList(
                    VoucherActivity.viewModelOf(activity).vouchers.collectAsState().value,
                    VoucherActivityAction(activity, 1),
                    VoucherActivityAction(activity, 2),
                    VoucherSelectionLambda(0, navController, activity),
                    ActionLambda(17, navController, activity),
                )
                return
            }

            else -> {
                ExpiredVouchersScreen(
                    VoucherActivity.viewModelOf(activity).expiredVouchers.collectAsState().value,
                    VoucherSelectionLambda(1, navController, activity),
                    VoucherActivityAction(activity, 4),
                )
                return
            }
        }
    }
}
