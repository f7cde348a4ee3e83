package app.obnedor.ui

import com.app.tgtg.R

/** The browse results' header; [textId] is its text. */
enum class BrowseHeaderType(val textId: Int) {
    /**
     * The entries' order does not matter; headerType picks one.
     */
    ALL(R.string.h8_browse_header_all),
    FILTERED(R.string.h8_browse_header_filtered),
    SEARCH(R.string.h8_browse_header_search),
}
