package theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font

/** The font families of the app's Compose screens (the device's sans-serif, no bundled fonts). */
object FontFamilies {
    /**
     * Whatever its name, this is the device's sans-serif in bold, not a bundled font.
     */
    val quicksandBold: FontFamily = Font(DeviceFontFamilyName("sans-serif"), FontWeight.Bold).toFontFamily()
}
