/*
 * Suspend callback run after a voucher is added; it reads the add-voucher response from a Compose
 * State and routes on the response type. A USER_REFERRAL response starts VoucherClaimedActivity
 * with the voucher and the onboarding flag, then finishes the hosting activity. Any other type
 * selects the voucher in the activity's view model and sends the NavHostController to
 * "screen_details". On every path the add-voucher form is hidden at the end.
 */
package app.voucher

import android.content.Intent
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherType
import androidx.compose.runtime.State as StateHolder
import androidx.navigation.NavHostController as DonationState
import kotlinx.coroutines.CoroutineScope as LaunchScope
import app.ui.util.ComposeUiUtils

class ClaimVoucherCoroutine(
    private val activity: VoucherActivity,
    private val voucherResponse: StateHolder<*>,
    private val navController: DonationState,
) : suspend (LaunchScope) -> Unit {

    override suspend fun invoke(scope: LaunchScope) {
        // A null state value gives a null type, so it takes the non-referral branch, where nothing
        // happens except hiding the form.
        val response = voucherResponse.value as AddNewVoucherResponse?
        val type = response?.type
        val isUserReferral = type == VoucherType.USER_REFERRAL

        if (isUserReferral) {
            // Referral vouchers open the claimed screen and close this one
            val r = voucherResponse.value as AddNewVoucherResponse?
            if (r != null) {
                val voucher: BasicVoucher? = r.voucher
                if (voucher != null) {
                    val isOnboarding: Boolean =
                        VoucherActivity.viewModelOf(activity).savedState.get("IS_ONBOARDING") as Boolean? ?: false

                    val intent = Intent(activity,
                            VoucherClaimedActivity::class.java)
                    intent.putExtra("voucher", voucher)
                    intent.putExtra("IS_ONBOARDING", isOnboarding)
                    activity.startActivity(intent, ComposeUiUtils.makeCustomTransitionBundle(activity,
                            2130772026, 2130772032))
                }

            }

            // This sits outside the null checks, so a referral response without a voucher still
            // closes the screen.
            activity.finish()
        } else {
            val r = voucherResponse.value as AddNewVoucherResponse?
            if (r != null) {
                val voucher: BasicVoucher? = r.voucher
                if (voucher != null) {
                    VoucherActivity.viewModelOf(activity).selectVoucher(voucher.id)
                    navController.navigate("screen_details")
                }

            }

        }
        // Reached after finish() too, because finish() does not return early from this method.
        VoucherActivity.viewModelOf(activity).setAddVoucherVisible(false)
    }


}
