package sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.voucher.BasicVoucher
import runtime.ComposeBridge

/** Screen sections under their compiled name: a top bar with a back button, the earned-badge banner and the expired vouchers. */
object AllergensSection {
    /** A top bar whose back button runs [onBack]; [state] scrolls it with the content. */
    @JvmStatic
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun topBar(state: TopAppBarScrollBehavior, onBack: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, 1870443233) {
            // The title is empty, so the bar shows only the back button. state links the bar's
            // collapse to the content's scroll.
            TopAppBar(title = {}, navigationIcon = { TextButton(onBack) { Text(stringResource(R.string.t21b_back)) } }, scrollBehavior = state)
        }

    /** The banner of a newly earned badge ([detail]'s title); a tap runs [onClick]. A null [modifier] defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun badgeBanner(modifier: Modifier?, detail: UserBadgeBannerDetail, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, -1009577312) {
            // clickable comes after padding, so the 16dp margin around the card does not respond
            // to taps. A null modifier starts from Modifier.
            Card((modifier ?: Modifier).fillMaxWidth().padding(16.dp).clickable(onClick = onClick)) {
                // A null title falls back to the badges string.
                Text(detail.title ?: stringResource(R.string.t21b_badges), Modifier.padding(16.dp))
            }
        }

    /** The used and expired [vouchers] ([app.voucher.ExpiredVouchersScreen]); a row's tap runs [onSelect], the back button [onBack]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun expiredVouchersScreen(vouchers: List<*>, onSelect: (String) -> Unit, onBack: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -1616587155) { app.voucher.ExpiredVouchersScreen(vouchers as List<BasicVoucher>, onSelect, onBack) }
}
