package app.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** These pixels in dp, at the screen's density. */
@Composable
fun Int.toDp(): Dp = with(LocalDensity.current) { this@toDp.toDp() }

/** These pixels in dp, at the screen's density. */
@Composable
fun Float.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

/** Room at the bottom of a screen for the system navigation bar. */
@Composable
fun BottomSpacer() {
    // The spacer's height is only the navigation bar's inset, so it is zero where no bar is shown.
    Spacer(Modifier.fillMaxWidth().navigationBarsPadding())
}
