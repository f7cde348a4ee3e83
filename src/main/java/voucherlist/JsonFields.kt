package voucherlist

import com.app.tgtg.model.remote.voucher.BasicVoucher
import runtime.ComposeBridge
import runtime.Composer

/** The vouchers list under its compiled name. */
object JsonFields {
    /** [app.voucher.VoucherList] of [vouchers] with its back, add-voucher, select and expired-vouchers callbacks. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun showVoucherList(
        vouchers: List<*>, onBack: () -> Unit, onAddVoucher: () -> Unit, onSelect: (String) -> Unit, onExpired: () -> Unit,
        composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, 1203456601) { app.voucher.VoucherList(vouchers as List<BasicVoucher>, onBack, onAddVoucher, onSelect, onExpired) }
}
