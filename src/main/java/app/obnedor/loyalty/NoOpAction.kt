package app.obnedor.loyalty

/**
 * A shared empty callback for places that need a non-null action.
 */
val NoOpAction: () -> Unit = {}
