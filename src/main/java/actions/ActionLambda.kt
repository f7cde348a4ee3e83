package actions

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import kotlinx.coroutines.launch

/** A screen's click action; kind 17 opens the expired vouchers and refreshes them. */
class ActionLambda(
    private val kind: Int,
    private val navController: NavHostController,
    private val activity: VoucherActivity,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            17 -> {
                // Navigation to the expired screen happens before the refresh is launched; the refresh runs asynchronously.
                navController.navigate("screen_expired")
                val viewModel = VoucherActivity.viewModelOf(activity)
                viewModel.viewModelScope.launch { viewModel.fetchExpiredVouchers() }
            }
        }
    }
}
