package listing

/** An entry of a list: its [position] and whether it is [selected]. */
class EntryInfo(val position: Int, val selected: Boolean)
