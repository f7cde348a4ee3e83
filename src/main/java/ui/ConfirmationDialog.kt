package ui

import androidx.annotation.StringRes
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** A dialog asking to confirm an action: [onConfirm] or [onDismiss] runs on its buttons, [onDismiss] also when it is dismissed. */
@Composable
fun ConfirmationDialog(
    @StringRes title: Int,
    @StringRes text: Int,
    @StringRes confirmText: Int,
    onConfirm: () -> Unit,
    @StringRes dismissText: Int,
    onDismiss: () -> Unit,
) {
    // onDismiss is also the dismiss request, so tapping outside or pressing back acts like the
    // dismiss button. The dialog shows for as long as it is composed.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(title)) },
        text = { Text(stringResource(text)) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(confirmText)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(dismissText)) } },
    )
}
