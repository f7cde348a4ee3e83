package screencontent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.voucher.VoucherDetailsScreen
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import runtime.ComposeBridge

/** The vouchers graph's details destination ([tag] 5): [VoucherDetailsScreen] of the [activity] with its details sheet state. */
class ScreenContentLambda(
    @JvmField val tag: Int,
    @JvmField val activity: VoucherActivity,
    @JvmField val navState: MutableState<*>,
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * The cast throws unless composer is a Compose Composer. The result is always Unit, the value
     * a Function4 destination content is expected to return.
     */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as Composer, -252275141) { VoucherDetailsScreen(activity, navState) }
        return Unit
    }
}
