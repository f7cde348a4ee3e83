package widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import runtime.ComposeBridge

/** The order screen's allergens section of an item (compiled call form), shown while visible, closed by its dismiss action. */
object AllergensSection {
    @JvmStatic
    fun Content(itemId: Long, isVisible: Boolean, onDismiss: () -> Any?, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, -1403512863) {
            if (isVisible) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.i20_pinned_string_c))
                    TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.i20_close)) }
                }
            }
        }
    }
}
