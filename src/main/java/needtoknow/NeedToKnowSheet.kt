package needtoknow

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.invitation.NeedToKnowState
import com.app.tgtg.R

/**
 * The "need to know" sheet of an order: how it is collected, whether to bring a bag, and its
 * allergens ([allergensInfo], a page the link opens); confirming runs [onConfirm] and hides the sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NeedToKnowSheet(
    sheetState: SheetState,
    onConfirm: () -> Unit,
    onAllergensLink: (String) -> Unit,
    onHide: () -> Unit,
    allergensInfo: String?,
    state: NeedToKnowState,
) {
    // Dismissing the sheet by swipe or outside tap runs only [onHide]; [onConfirm] is not called.
    ModalBottomSheet(onDismissRequest = onHide, sheetState = sheetState) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(R.string.i20_need_to_know))
            state.collectionInfo?.let { Text(it) }
            if (state.bringPackaging) Text(stringResource(R.string.i20_bring_packaging))
            // The link shows only when [allergensInfo] is present, and tapping it passes that
            // value to [onAllergensLink].
            allergensInfo?.let { url -> TextButton(onClick = { onAllergensLink(url) }) { Text(stringResource(R.string.i20_pinned_string_c)) } }
            // [onConfirm] runs before [onHide], so confirming work starts while the sheet is still
            // shown.
            Button(onClick = { onConfirm(); onHide() }) { Text(stringResource(R.string.i20_pinned_string_f)) }
        }
    }
}
