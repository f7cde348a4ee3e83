package pages

import kotlinx.coroutines.flow.StateFlow

/** What a page scaffold reads from its view model: the page's state. */
interface PageViewModel {
    /**
     * Star-projected, so each view model chooses its own state type and the scaffold reads it
     * untyped.
     */
    val state: StateFlow<*>
}
