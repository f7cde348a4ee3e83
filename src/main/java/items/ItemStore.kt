package items

/** The app-wide item store injected into the main screen. */
class ItemStore
