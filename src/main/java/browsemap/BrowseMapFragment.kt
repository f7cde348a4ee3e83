package browsemap

/** The browse tab's map page. */
typealias BrowseMapFragment = app.browse.map.FragmentBrowseMap
