package popups

/** Popups under a second compiled name. */
typealias Popups = dialogs.Popups
