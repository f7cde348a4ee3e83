package app.ui.icons

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The icons' shared composable pieces. */
object IconLambdas {
    /** An icon's tint: the colour of the content it sits in. */
    @JvmField
    val iconContent: @Composable () -> Color = { LocalContentColor.current }
}
