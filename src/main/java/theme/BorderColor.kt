package theme

import androidx.compose.ui.graphics.Color

/** The colour of card borders. */
val BorderColor = Color(0xFFDDDDDD)
