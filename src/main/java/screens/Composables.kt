package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consumer.ConsumerViewModel
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.ui.topic.TopicPage
import runtime.ComposeBridge
import state.SheetUiState
import theme.AppTypography

/** Compiled screens' composables: the item sheet's content, the help centre's topics and the order dialogs. */
object Composables {
    /** The sheet's title, message and a button running [action]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun sheetContent(state: SheetUiState, action: () -> Unit, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 1731094418) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(state.title, style = AppTypography.SectionTitle)
                // A null message adds no text and no gap, so the button follows the title
                // directly.
                state.message?.let { Text(it, Modifier.padding(top = 8.dp)) }
                Button(onClick = action, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    // A null buttonText falls back to the close string.
                    Text(state.buttonText ?: stringResource(R.string.t21c_close))
                }
            }
        }

    /** The help centre's topics (the fuller [TopicPage] the topic screen shows). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun topicScreen(viewModel: ConsumerViewModel, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -1148340722) { TopicPage(viewModel) }

    /** The order's info dialog, shown while [visible]; OK or a dismiss clears it. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun orderInfoDialog(visible: MutableState<Any?>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 1403541236) { OrderDialog(visible, R.string.t21c_order_info_title, R.string.t21c_order_info_text) }

    /** The order's warning dialog, shown while [visible]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun orderWarningDialog(visible: MutableState<Any?>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, -1615470478) { OrderDialog(visible, R.string.t21c_order_warning_title, R.string.t21c_order_warning_text) }

    /** The order's status dialog, shown while [visible]. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun orderStatusDialog(visible: MutableState<Any?>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, 877153395) { OrderDialog(visible, R.string.t21c_order_status_title, R.string.t21c_order_status_text) }

    /**
     * Shows nothing unless visible holds exactly true; null, false or any other value hides the
     * dialog. Both a dismiss and OK write false, which hides it on the next composition. title and
     * text are string resource ids, not strings.
     */
    @Composable
    private fun OrderDialog(visible: MutableState<Any?>, title: Int, text: Int) {
        if (visible.value != true) return
        AlertDialog(
            onDismissRequest = { visible.value = false },
            confirmButton = { TextButton(onClick = { visible.value = false }) { Text(stringResource(R.string.t21c_ok)) } },
            title = { Text(stringResource(title)) },
            text = { Text(stringResource(text)) },
        )
    }
}
