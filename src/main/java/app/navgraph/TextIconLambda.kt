/*
 * Holds fixed composable slots: a centered title text and an info icon, both drawn in
 * ColorSet.Primary.
 */
package app.navgraph

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.app.tgtg.R
import theme.ColorSet
import theme.TextStyles

/**
 * The text comes from a string resource, so it follows the device locale.
 */
internal val TEXT_INSTANCE: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.profile_items_title),
        style = TextStyles.Default.copy(color = ColorSet.Primary, textAlign = TextAlign.Center),
    )
}

/**
 * contentDescription is null, so accessibility services treat the icon as decorative.
 */
internal val ICON_INSTANCE: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = null,
        tint = ColorSet.Primary,
    )
}
