package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import extensions.CoroutineBuilders
import kotlin.jvm.internal.Lambda
import app.inject.Navigator
import viewmodel.ViewModelScopes

/**
 * Class id 0 adds a voucher by code; any other id opens the terms screen with the given value.
 */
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
                CoroutineBuilders.launch(
                    ViewModelScopes.scopeOf(viewModel),
                    null,
                    null,
                    AddVoucherBlock(viewModel, code, null),
                    3
                )
            }

            else -> {
                Navigator.openManufacturerAbout(activity, "termsAndConditions", s, 2132019358, false, 48)
            }
        }
    }


}
