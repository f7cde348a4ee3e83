package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The compiled screens' colours, as packed Compose colour values. */
object Colors {
    /**
     * primary and iconTint hold the same value, so changing one does not change the other.
     */
    @JvmField val primary = packed(0xFF1B5E57)
    @JvmField val white = packed(0xFFFFFFFF)
    @JvmField val grey = packed(0xFF8A8A8A)
    @JvmField val secondaryText = packed(0xFF5C5C5C)
    @JvmField val divider = packed(0xFFE0E0E0)
    @JvmField val sheetBackground = packed(0xFFF7F5F0)
    @JvmField val donationBackground = packed(0xFFF2F2F2)
    @JvmField val badgeBackground = packed(0xFFE3EFEC)
    @JvmField val lightBackground = packed(0xFFF2F2F2)
    /**
     * An alpha of 0x99 (153 of 255, about 60%) makes the black overlay partly see-through.
     */
    @JvmField val overlay = packed(0x99000000)
    @JvmField val available = packed(0xFFFFFFFF)
    @JvmField val success = packed(0xFF2E7D32)
    @JvmField val error = packed(0xFFC62828)
    @JvmField val iconTint = packed(0xFF1B5E57)

    /**
     * Color.value is a packed ULong. toLong keeps its bits, so toULong gives the colour back.
     */
    private fun packed(argb: Long) = Color(argb).value.toLong()
}

/** The compiled screens' base text styles. */
object Typography {
    @JvmField val titleStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)
    @JvmField val headlineStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)
    @JvmField val captionStyle = TextStyle(fontSize = 12.sp)
    @JvmField val labelStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
}
