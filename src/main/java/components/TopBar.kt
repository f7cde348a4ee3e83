/*
 * Draws a full-width top bar, 56 dp high, in the given colour. A back arrow calls onBackClick, and
 * the title, given as a string resource id, follows it.
 */
package components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.app.tgtg.R
import theme.AppColors
import theme.AppTypography

/** A screen's top bar: a back button calling [onBackClick], then the [title]. */
@Composable
fun TopBar(backgroundColor: Color, @StringRes title: Int, onBackClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBackClick) {
            // The auto-mirrored arrow flips in right-to-left layouts, and the content description
            // gives screen readers the back label.
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.h3_back), tint = AppColors.Text)
        }
        // The title is a resource id, resolved at each composition, so it follows the current
        // language.
        Text(stringResource(title), style = AppTypography.SectionTitle)
    }
}
