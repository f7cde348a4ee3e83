package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles of the charity screens. */
object TextStyles {
    /**
     * Default and body are equal styles, but each can be changed alone.
     */
    val Default = TextStyle(fontSize = 16.sp, color = AppColors.Text)
    val body = TextStyle(fontSize = 16.sp, color = AppColors.Text)
    val caption = TextStyle(fontSize = 12.sp, color = AppColors.Text)

    // The compiled screens' names (ScreenHelpers).
    val bodyBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
    val bodySmall = TextStyle(fontSize = 14.sp, color = AppColors.Text)
    val subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
    /**
     * This is white text, unlike AppTypography.storeName, which uses AppColors.Text.
     */
    val storeName = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = Color.White)
    /**
     * No colour is set here, so the text's colour comes from where the style is used.
     */
    val badgeLabel = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold)
    val availableLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
    val soldOutLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
}
