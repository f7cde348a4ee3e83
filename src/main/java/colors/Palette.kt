package colors

import androidx.compose.ui.graphics.Color
import theme.AppColors

/** Screen colours under their compiled name. */
object Palette {
    /**
     * AppColors.Background is read on every access, not stored here.
     */
    val background: Color get() = AppColors.Background
}
