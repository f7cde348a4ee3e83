package app.filter

import java.io.Serializable

/** A filter on the items listed, handed to the main screen as its FILTER extra. */
class ItemFilter : Serializable
