package navoptions

import androidx.navigation.PopUpToBuilder

/** Popping up to the start destination keeps the popped tabs' state, so a tab comes back as it was left. */
val startDestinationPopUp: PopUpToBuilder.() -> Unit = {
    saveState = true
}
