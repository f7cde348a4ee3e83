package tooltip

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** The sheet's tooltip, drawn under [anchor] while [visible] is set; a tap anywhere calls [onDismiss]. */
@Composable
fun TooltipOverlay(visible: MutableState<Boolean>, anchor: LayoutCoordinates, onDismiss: () -> Unit) {
    if (!visible.value || !anchor.isAttached) return
    val bounds = anchor.boundsInRoot()
    Box(Modifier.fillMaxSize().clickable(onClick = onDismiss)) {
        Text(
            stringResource(R.string.checkout_tooltip),
            Modifier
                .offset { IntOffset(bounds.left.toInt(), bounds.bottom.toInt()) }
                .background(MaterialTheme.colorScheme.inverseSurface, RoundedCornerShape(8.dp))
                .padding(12.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface
        )
    }
}
