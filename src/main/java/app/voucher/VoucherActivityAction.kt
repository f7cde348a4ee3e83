/*
 * Zero-argument callback whose classId picks the action. Id 0 hides the add-voucher form and id 2
 * shows it. Ids 1 and 3, and any other id, dispatch a back press through the activity.
 */
package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import kotlin.jvm.internal.Lambda

class VoucherActivityAction(
    private val activity: VoucherActivity,
    private val classId: Int,
) : Lambda<Unit>(0), () -> Unit {


    override operator fun invoke(): Unit = when (classId) {
        0 -> VoucherActivity.viewModelOf(activity).setAddVoucherVisible(false)

        1, 3 -> activity.onBackPressedDispatcher.onBackPressed()

        2 -> VoucherActivity.viewModelOf(activity).setAddVoucherVisible(true)

        else -> activity.onBackPressedDispatcher.onBackPressed()
    }
}
