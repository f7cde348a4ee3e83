/*
 * Composable body for the voucher list and expired-voucher destinations, chosen by classId. render
 * unpacks the untyped navigation arguments and calls content. content collects the matching
 * voucher list from the activity's view model as state and passes it to the list or expired
 * screen, together with the callbacks that screen needs. Tapping a voucher on either screen goes
 * through VoucherSelectionLambda to the details route.
 */
package app.voucher

import actions.ActionLambda
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import app.lambdas.NavBackStackScope
import kotlin.jvm.internal.Lambda
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import screens.ComposableScreen
import sections.AllergensSection
import androidx.compose.runtime.Composer
import voucherlist.JsonFields

class VoucherScreenContent(
    private val classId: Int,
    private val navController: NavHostController,
    private val activity: VoucherActivity,
) : Lambda<Unit>(4), ComposableScreen {

    fun content(scope: NavBackStackScope, navBackStackEntry: NavBackStackEntry, composer: Composer) {
        when (classId) {
            0 -> {
                JsonFields.showVoucherList(
                    kotlin.jvm.internal.p_2.D(
                        VoucherActivity.viewModelOf(activity).vouchers,
                        composer
                    ).value as List<*>,
                    VoucherActivityAction(activity, 1),
                    VoucherActivityAction(activity, 2),
                    VoucherSelectionLambda(0, navController, activity),
                    ActionLambda(17, navController, activity),
                    composer,
                    8
                )
                return
            }

            else -> {
                AllergensSection.expiredVouchersScreen(
                    kotlin.jvm.internal.p_2.D(
                        VoucherActivity.viewModelOf(activity).expiredVouchers,
                        composer
                    ).value as List<*>,
                    VoucherSelectionLambda(1, navController, activity),
                    VoucherActivityAction(activity, 4),
                    composer,
                    8
                )
                return
            }
        }
    }

    override fun render(scope: Any?, navBackStackEntry: Any?, composer: Any?, changed: Any?): Any {
        // The casts throw if the navigation host passes arguments of other types.
        val contentScope = scope as NavBackStackScope
        val entry = navBackStackEntry as NavBackStackEntry
        val composeContext = composer as Composer
        (changed as Number).toInt()
        content(contentScope, entry, composeContext)
        return Unit
    }
}
