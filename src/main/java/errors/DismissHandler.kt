package errors

/**
 * An error a screen shows in its error view; [onRetry], when set, is what the view's retry button
 * does, after the view is dismissed.
 */
open class DismissHandler(val onRetry: (() -> Unit)? = null)
