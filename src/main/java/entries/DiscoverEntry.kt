package entries

/** A row of a discover item list, a header or an item: [displayedParametersAreEqual] tells whether it shows the same as [other]. */
interface DiscoverEntry {
    /**
     * Compares what the two rows show, which can differ from object identity.
     */
    fun displayedParametersAreEqual(other: DiscoverEntry): Boolean
}
