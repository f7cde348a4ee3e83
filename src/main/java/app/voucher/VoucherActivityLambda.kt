/*
 * Single-string callback whose action is chosen by classId. Id 0 treats the string as an entered
 * voucher code and launches addVoucherCoroutine in the view model's scope. Every other id passes
 * the string, with "termsAndConditions", to Navigator.openWebViewWithDefaults.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import app.inject.Navigator
import kotlinx.coroutines.launch

class VoucherActivityLambda(
    private val activity: VoucherActivity,
    private val classId: Int,
) : Lambda<Unit>(1), (String?) -> Unit {


    override operator fun invoke(s: String?) {
        when (classId) {
            0 -> {
                // Adds the voucher for the entered code
                val code = s!!
                val viewModel = VoucherActivity.viewModelOf(activity)
                viewModel.viewModelScope.launch { viewModel.addVoucherCoroutine(code) }
            }

            else -> {
                Navigator.openWebViewWithDefaults(activity, "termsAndConditions", s, 2132019358)
            }
        }
    }


}
