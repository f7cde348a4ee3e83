@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package style

import androidx.compose.ui.text.style.TextDecoration

/** The text alignment with the compiled [value] (5 start, 6 end). */
fun TextAlign(value: Int) = androidx.compose.ui.text.style.TextAlign(value)

/** Text decorations under their compiled names. */
object TextDecorations {
    @JvmField val underline: TextDecoration = TextDecoration.Underline
}
