package app.ui.items

/** How a shown view is checked for being seen: how long it must stay on screen first. */
class VisibilityConfig(val delayMillis: Long)
