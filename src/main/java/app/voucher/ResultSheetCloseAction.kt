package app.voucher

import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity

/** The add-voucher result sheet's dismiss and its button: both hide the result. */
class ResultSheetCloseAction(private val activity: VoucherActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // This only clears the flag. The next add-voucher response sets it back to true.
        VoucherActivity.viewModelOf(activity).showAddVoucherResult.value = false
    }
}

/** The result sheet's button under its compiled name. */
typealias ResultSheetButtonAction = ResultSheetCloseAction
