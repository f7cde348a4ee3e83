package entries

/** A discover item list's header row: its [title]. */
data class DiscoverHeader(val title: String) : DiscoverEntry {
    /**
     * Data-class equality, so another header with the same title counts as equal.
     */
    override fun displayedParametersAreEqual(other: DiscoverEntry): Boolean = other == this
}
