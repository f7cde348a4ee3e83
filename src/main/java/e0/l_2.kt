package e0

import androidx.compose.ui.Modifier

/** The empty modifier (Modifier's companion) under its compiled name; [b] is it. */
object l_2 {
    @JvmField
    val b: Modifier = Modifier
}
