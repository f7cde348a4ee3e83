package state

/** What an item sheet shows: its title and message, and its button's label. */
data class SheetUiState(val title: String, val message: String? = null, val buttonText: String? = null)
