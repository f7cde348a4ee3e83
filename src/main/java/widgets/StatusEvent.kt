package widgets

/** A status a screen widget reports to its host (e.g. 11: the item is to be shown). */
class StatusEvent(val status: Int)
