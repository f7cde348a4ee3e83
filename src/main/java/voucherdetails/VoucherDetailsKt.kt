package voucherdetails

import androidx.compose.runtime.Composer
import app.voucher.VoucherDetailsSheet
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.FilteredStore
import runtime.ComposeBridge

/** The voucher details sheet under its compiled name: the stores [voucher] is valid or not valid at; [onDismiss] closes it. */
object VoucherDetailsKt {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun voucherDetails(voucher: BasicVoucher, stores: List<FilteredStore>, onDismiss: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -284480674) { VoucherDetailsSheet(voucher, stores, onDismiss) }
}
