package actions

import androidx.navigation.NavHostController
import app.obnedor.dispatch.LambdaDispatcher
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

/** A screen's click action, run by the shared dispatcher; kind 17 opens the expired vouchers and refreshes them. */
class ActionLambda(
    private val kind: Int,
    private val navController: NavHostController,
    private val activity: VoucherActivity,
) : () -> Unit {
    override fun invoke() {
        // A new dispatcher is built on every click, so no state carries over between clicks.
        LambdaDispatcher(kind, navController, activity).invoke()
    }
}
