package mapoverlay

/** What the map overlay reads from its view model: the state it shows, or null while there is none. */
interface MapOverlayViewModel {
    /**
     * Null means there is no state to show yet; callers must handle it rather than treat it as an
     * error.
     */
    fun currentState(): Any?
}
