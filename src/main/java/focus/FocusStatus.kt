package focus

/** A Compose focus event's state. */
typealias FocusStatus = androidx.compose.ui.focus.FocusState
