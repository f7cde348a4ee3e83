package app.flashsale.reserve

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R

/** The flash sale's reserve button; it reserves only while the sale runs ([isBannerExpanded]). */
@Composable
fun ReservationToggle(modifier: Modifier, isBannerExpanded: Boolean, onReserve: () -> Unit) {
    Button(onClick = onReserve, enabled = isBannerExpanded, modifier = modifier.padding(16.dp)) {
        Text(stringResource(R.string.h6_reserve))
    }
}
