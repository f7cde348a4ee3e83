package app.ui.item

/** A module instance the application graph is built with; it holds no state. */
class ServiceHolder
