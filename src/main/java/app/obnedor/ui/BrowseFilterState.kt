package app.obnedor.ui

/**
 * The browse tab's filter: the search text, whether a search handed over to the tab is still to be
 * run, and whether sold-out items are hidden. A default state shows everything.
 */
data class BrowseFilterState(
    var searchText: String = "",
    var isSearchPending: Boolean = false,
    var hideSoldOut: Boolean = false,
) {
    /** True when the filter hides items a default filter shows. */
    fun isFilterActive(): Boolean = hideSoldOut

    /**
     * Text of only spaces counts as no search.
     */
    fun hasSearchQuery(): Boolean = searchText.isNotBlank()

    /** The header shown above the results for this filter. */
    val headerType: BrowseHeaderType
        get() = when {
            // A search wins over the filter: search text with hideSoldOut set still gives SEARCH.
            hasSearchQuery() -> BrowseHeaderType.SEARCH
            isFilterActive() -> BrowseHeaderType.FILTERED
            else -> BrowseHeaderType.ALL
        }
}
