package theme

import androidx.compose.ui.graphics.Color

/** The colours of the charity screens. */
object ColorSet {
    /**
     * This is the same colour as AppColors.Background, so it follows any change there.
     */
    val Background = AppColors.Background
    val Primary = Color(0xFF00615A)
}
