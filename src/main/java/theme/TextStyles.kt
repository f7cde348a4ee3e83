package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

/** The text styles of the charity screens. */
object TextStyles {
    val Default = TextStyle(fontSize = 16.sp, color = AppColors.Text)
}
