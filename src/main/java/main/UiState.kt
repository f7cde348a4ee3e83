package main

/** The host window's insets in pixels and the message it shows, if any. */
data class UiState(val topInset: Int, val bottomInset: Int, val message: String?)
