package sheet

import androidx.compose.runtime.State
import state.SheetUiState

/** A sheet about an item: the state it shows, closed by its button. */
interface ItemSheet {
    val uiState: State<SheetUiState>

    /** Closes the sheet. */
    fun dismiss()
}
