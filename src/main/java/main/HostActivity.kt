package main

import kotlinx.coroutines.flow.StateFlow

/** An activity that hosts sheets and tells them its window state. */
interface HostActivity {
    /**
     * A StateFlow always holds a value, so sheets can read the state at once.
     */
    val uiState: StateFlow<UiState>
}
