package app.filter

import app.obnedor.ui.BrowseFilterState

/** The browse tab's current filter and search area, kept by FilterViewModel. */
class FilterStore(
    var filter: BrowseFilterState = BrowseFilterState(),
    var searchArea: SearchArea = SearchArea(),
)
