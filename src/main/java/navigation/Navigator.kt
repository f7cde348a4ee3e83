package navigation

/** A navigation navigator under a second compiled name. */
typealias Navigator = c2.S_2
