package app.filter

import app.obnedor.ui.BrowseFilterState

/** A request to load the browse items by [filter]. */
class FilterOptions(val filter: BrowseFilterState)
