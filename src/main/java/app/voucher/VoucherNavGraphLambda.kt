/*
 * Fills a NavGraphBuilder with the voucher screens. Any classId other than 0 calls addNavigation
 * with "screen_list" and "vouchers", passing a new instance of this class with id 0 that builds
 * the inner graph. Id 0 adds three composable destinations. The list and expired screens render
 * through VoucherScreenContent with ids 0 and 1. The details screen renders through
 * ScreenContentLambda with id 5 and the shared navState.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import composition.ComposableContent
import kotlin.jvm.internal.Lambda
import app.database.ViewBindingUtils
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import screencontent.ScreenContentLambda

class VoucherNavGraphLambda(
    private val activity: VoucherActivity,
    private val navController: NavHostController,
    private val navState: MutableState<*>,
    private val classId: Int,
) : Lambda<Unit>(1), (NavGraphBuilder) -> Unit {

    override operator fun invoke(builder: NavGraphBuilder) {
        when (classId) {
            0 -> {
                // These route strings must stay equal to those passed to navigate in
                // ClaimVoucherCoroutine and VoucherSelectionLambda, or those calls find no
                // destination.
                val voucherScreenList = "screen_list"
                val voucherScreenDetails = "screen_details"
                val voucherScreenExpired = "screen_expired"
                ViewBindingUtils.addComposable(
                    builder,
                    voucherScreenList,
                    null,
                    ComposableContent(
                        VoucherScreenContent(0, navController, activity),
                        true,
                        262804612
                    ),
                    126
                )
                ViewBindingUtils.addComposable(
                    builder,
                    voucherScreenDetails,
                    null,
                    ComposableContent(
                        ScreenContentLambda(5, activity, navState),
                        true,
                        -252275141
                    ),
                    126
                )
                ViewBindingUtils.addComposable(
                    builder,
                    voucherScreenExpired,
                    null,
                    ComposableContent(
                        VoucherScreenContent(1, navController, activity),
                        true,
                        -406048196
                    ),
                    126
                )
            }

            else -> {
                ViewBindingUtils.addNavigation(
                    builder,
                    "screen_list",
                    "vouchers",
                    VoucherNavGraphLambda(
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
