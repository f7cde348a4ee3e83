package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles of the app's Compose screens. */
object AppTypography {
    /**
     * SectionTitle and storeName are equal styles, but changing one leaves the other as it is.
     */
    val SectionTitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
    val storeName = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, color = AppColors.Text)
}
