package focus

// Focus types under their compiled names: the real ones.
typealias FocusManagerRef = androidx.compose.ui.focus.FocusManager
typealias FocusTarget = androidx.compose.ui.focus.FocusRequester
