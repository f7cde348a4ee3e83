package app.voucher

import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder as BaseDonationState
import androidx.navigation.NavHostController as DonationState
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.BasicVoucher

class VoucherNavGraphLambda(
    private val activity: VoucherActivity,
    private val navController: DonationState,
    private val navState: MutableState<Pair<Boolean, BasicVoucher?>>,
    private val classId: Int,
) : (BaseDonationState) -> Unit {

    /**
     * Class id 0 adds the three voucher screens to the graph; any other id wraps them in a nested
     * graph.
     */
    override operator fun invoke(builder: BaseDonationState) {
        when (classId) {
            0 -> {
                val voucherScreenList = "screen_list"
                val voucherScreenDetails = "screen_details"
                val voucherScreenExpired = "screen_expired"
                // The route strings must match the ones used by navigateTo elsewhere, such as the
                // details screen, or navigation finds no destination.
                builder.composable(voucherScreenList) { entry ->
                    VoucherScreenContent(0, navController, activity).content(this, entry)
                }
                builder.composable(voucherScreenDetails) { VoucherDetailsScreen(activity, navState) }
                builder.composable(voucherScreenExpired) { entry ->
                    VoucherScreenContent(1, navController, activity).content(this, entry)
                }
            }

            else -> {
                // Nested graph named "vouchers" that starts at the list screen and builds its
                // screens with a class id 0 instance of this lambda.
                builder.navigation(
                    "screen_list",
                    "vouchers",
                    builder = VoucherNavGraphLambda(
                        activity,
                        navController,
                        navState,
                        0
                    )
                )
            }
        }
    }
}
