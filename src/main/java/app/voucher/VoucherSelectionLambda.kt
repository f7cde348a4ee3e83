/*
 * Callback that takes a voucher id, navigates to "screen_details" and then selects that id in the
 * activity's view model. Both classId branches do the same thing, so the list and expired screens
 * open details the same way.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavHostController as DonationState

class VoucherSelectionLambda(
    private val classId: Int,
    private val navController: DonationState,
    private val activity: VoucherActivity,
) : Lambda<Unit>(1), (String) -> Unit {


    override operator fun invoke(s: String) {
        when (classId) {
            0 -> {
                val route = "screen_details"
                navController.navigate(route)
                VoucherActivity.viewModelOf(activity).selectVoucher(s)
            }

            else -> {
                val route = "screen_details"
                navController.navigate(route)
                VoucherActivity.viewModelOf(activity).selectVoucher(s)
            }
        }
    }
}
