/*
 * Compose screens and sheets of the voucher activity: the active list, the expired list, one
 * voucher's details, the sheet of stores a voucher is limited to, the add-voucher result and the
 * add-voucher input. Most take their data and callbacks as arguments. VoucherDetailsScreen reads
 * the view model's selectedVoucher itself and hands a "where to use" tap to a ViewActionHandler
 * along with voucherSheet. The private helpers VoucherRows, Row, ModalSheet and Sheet are shared
 * by these screens. ModalSheet opens a sheet in its own window, while Sheet is drawn inside the
 * caller's Box.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.voucher

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.model.remote.voucher.AddVoucherState
import com.app.tgtg.model.remote.voucher.BasicVoucher
import com.app.tgtg.model.remote.voucher.FilteredStore
import com.app.tgtg.model.remote.voucher.VoucherFilterType
import com.app.tgtg.model.remote.voucher.response.AddNewVoucherResponse
import components.TopBar
import theme.AppColors
import theme.AppTypography

/** The active vouchers with the add and expired-vouchers rows; a row's tap selects its voucher. */
@Composable
fun VoucherList(
    vouchers: List<BasicVoucher>,
    onBack: () -> Unit,
    onAddVoucher: () -> Unit,
    onSelect: (String) -> Unit,
    onExpired: () -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        TopBar(AppColors.Background, R.string.i19_vouchers, onBack)
        // weight(1f) gives the list the height left after the top bar and the two rows, so those
        // rows stay at the bottom even when the list is long.
        VoucherRows(vouchers, onSelect, Modifier.weight(1f))
        Row(R.string.i19_expired_vouchers, onExpired)
        Row(R.string.i19_add_voucher, onAddVoucher)
    }
}

/** The used and expired vouchers; a row's tap selects its voucher. */
@Composable
fun ExpiredVouchersScreen(vouchers: List<BasicVoucher>, onSelect: (String) -> Unit, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        TopBar(AppColors.Background, R.string.i19_expired_vouchers, onBack)
        // The list takes the weighted height under the top bar; with no vouchers, the empty text
        // takes that space instead.
        VoucherRows(vouchers, onSelect, Modifier.weight(1f))
    }
}

/** The selected voucher; for a voucher limited to or kept from some stores, the row opening those stores. */
@Composable
fun VoucherDetailsScreen(activity: VoucherActivity, voucherSheet: MutableState<*>) {
    // selectedVoucher combines the selected id with both loaded lists, so collecting it recomposes
    // the screen on a new selection and on each reload.
    val viewModel = VoucherActivity.viewModelOf(activity)
    val voucher = viewModel.selectedVoucher.collectAsState().value
    Column(Modifier.fillMaxSize()) {
        // Back goes through the dispatcher, so the activity's registered back callbacks run just
        // as for the system back.
        TopBar(AppColors.Background, R.string.i19_voucher_details) { activity.onBackPressedDispatcher.onBackPressed() }
        // The value is null while no id is selected or the id is in neither list; then only the
        // top bar is shown.
        if (voucher != null) {
            Text(voucher.name.orEmpty(), Modifier.padding(16.dp), style = AppTypography.SectionTitle)
            // The row is shown only when the voucher has a store filter type. Its tap builds a
            // ViewActionHandler with voucherSheet and this activity and invokes it with the
            // voucher.
            if (voucher.storeVoucherFilterType != null) {
                Row(R.string.i19_where_to_use) { app.ui.handlers.ViewActionHandler(20, voucherSheet, activity).invoke(voucher) }
            }
        }
    }
}

/** The sheet listing the stores a voucher is valid at (whitelist) or not valid at (blacklist). */
@Composable
fun VoucherDetailsSheet(voucher: BasicVoucher, stores: List<FilteredStore>, onDismiss: () -> Unit) {
    ModalSheet(rememberModalBottomSheetState(), onDismiss) {
        // Only BLACKLIST gets the "not valid at" title; any other filter type gets "valid at".
        val title = if (voucher.storeVoucherFilterType == VoucherFilterType.BLACKLIST) R.string.i19_not_valid_at else R.string.i19_valid_at
        Text(stringResource(title), style = AppTypography.SectionTitle)
        // Stores without a name are skipped. An empty list leaves just the title and the button.
        stores.forEach { store -> store.name?.let { Text(it, style = AppTypography.storeName) } }
        // Close runs the same onDismiss as swiping the sheet away.
        Button(onDismiss) { Text(stringResource(R.string.i19_close)) }
    }
}

/** The result of an add-voucher attempt in [sheetState]'s sheet: added, or the entered [code] is not valid. */
@Composable
fun AddVoucherResultSheet(sheetState: SheetState, onDismiss: () -> Unit, onClose: () -> Unit, response: AddNewVoucherResponse?, code: String?) {
    ModalSheet(sheetState, onDismiss) {
        // Only state OK counts as added. A null response or any other state shows the invalid-code
        // text, with an empty string when code is null.
        if (response?.state == AddVoucherState.OK) {
            Text(stringResource(R.string.i19_voucher_added), style = AppTypography.SectionTitle)
            // The name line appears only when both the voucher and its name are present.
            response.voucher?.name?.let { Text(it) }
        } else {
            Text(stringResource(R.string.i19_invalid_code, code.orEmpty()), color = AppColors.Error)
        }
        // The button calls onClose, kept apart from the swipe's onDismiss.
        Button(onClose) { Text(stringResource(R.string.i19_close)) }
    }
}

/** The add-voucher input: the code field, its send button and the terms link. */
@Composable
fun BoxScope.AddVoucherInput(onSend: (String?) -> Unit, onTerms: (String?) -> Unit, onDismiss: () -> Unit) {
    // remember, not rememberSaveable, so the typed code is lost when the input leaves composition
    // or the activity is recreated.
    var code by remember { mutableStateOf("") }
    Sheet {
        Text(stringResource(R.string.i19_add_voucher), style = AppTypography.SectionTitle)
        OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.i19_voucher_code)) })
        // Send is enabled only for a non-blank code; the code is passed as typed, untrimmed.
        Button({ onSend(code) }, enabled = code.isNotBlank()) { Text(stringResource(R.string.i19_send)) }
        // The terms link always calls onTerms with null.
        Text(stringResource(R.string.i19_terms), Modifier.clickable { onTerms(null) }.padding(vertical = 8.dp))
        Text(stringResource(R.string.i19_close), Modifier.clickable(onClick = onDismiss).padding(vertical = 8.dp))
    }
}

@Composable
private fun VoucherRows(vouchers: List<BasicVoucher>, onSelect: (String) -> Unit, modifier: Modifier) {
    // With no vouchers, the placeholder gets the caller's modifier, so it keeps the weighted
    // space, and the function returns before the scrolling column.
    if (vouchers.isEmpty()) {
        Text(stringResource(R.string.i19_no_vouchers), modifier.padding(16.dp))
        return
    }
    // A plain scrolling Column composes every row at once rather than lazily.
    Column(modifier.verticalScroll(rememberScrollState())) {
        // Each row's tap passes the voucher's id to onSelect.
        vouchers.forEach { voucher ->
            Text(voucher.name.orEmpty(), Modifier.fillMaxWidth().clickable { onSelect(voucher.id) }.padding(16.dp), style = AppTypography.storeName)
        }
    }
}

@Composable
private fun Row(title: Int, onClick: () -> Unit) {
    // Takes a string resource id. The row is full width and tappable across all of it.
    Text(stringResource(title), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp))
}

/** A bottom sheet in its own window; swiping it away runs [onDismiss]. */
@Composable
private fun ModalSheet(sheetState: SheetState, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Swiping or tapping outside the sheet runs onDismiss through ModalBottomSheet's dismiss
    // request.
    ModalBottomSheet(onDismiss, sheetState = sheetState, containerColor = AppColors.Background) {
        Column(Modifier.fillMaxWidth().padding(16.dp)) { content() }
    }
}

/** A card at the bottom of the screen over a dimmed background. */
@Composable
private fun BoxScope.Sheet(content: @Composable () -> Unit) {
    // The dim layer is drawn first and matches the parent Box, so the card composed after it lies
    // on top.
    Box(Modifier.matchParentSize().background(Color(0x66000000)).clickable(enabled = false) {})
    // Aligned to the parent Box's bottom centre, which is why Sheet needs a BoxScope receiver.
    Column(
        Modifier.align(Alignment.BottomCenter).fillMaxWidth().background(AppColors.Background).padding(16.dp),
    ) { content() }
}
