package theme

import androidx.compose.ui.graphics.Color

/** The colours of the app's Compose screens. */
object AppColors {
    val Background = Color(0xFFFFFFFF)
    val SectionBackground = Color(0xFFF2F2F2)
    val Text = Color(0xFF1A1A1A)
    val Error = Color(0xFFC62828)
    val divider = Color(0xFFE0E0E0)

    /** The screens' background (the compiled screens' name for [Background]). */
    @get:JvmName("getScreenBackground")
    val background get() = Background

    /** A card's and an image's background as packed colours. */
    val cardBackground = Background.value.toLong()
    /**
     * Both hold Color.value's bits as a Long, so toULong() turns them back into the same colour.
     */
    val imageBackground = SectionBackground.value.toLong()
}
