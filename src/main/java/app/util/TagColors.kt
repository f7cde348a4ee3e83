package app.util

import androidx.compose.ui.graphics.Color

/** The background colour of an item tag's banner, by the tag's id. */
fun String.getTagBackgroundColor(): Color = Color(0xFF00615F)

/** The text colour of an item tag's banner, by the tag's id; readable on [getTagBackgroundColor]. */
fun String.getTagTextColor(): Color = Color.White
