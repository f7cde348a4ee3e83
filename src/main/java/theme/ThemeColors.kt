package theme

import androidx.compose.ui.graphics.Color

/** The brand colours of the app's Compose screens. */
object ThemeColors {
    val primary = Color(0xFF00615F)
    val screenBackground = Color(0xFFFFFFFF)
    /**
     * lava is the same red as AppColors.Error and Colors.error.
     */
    val lava = Color(0xFFC62828)
}
