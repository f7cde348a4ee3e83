package components

/** A row of a list that may carry an action: [onAction] runs when the row is tapped, when there is one. */
class ActionItem(val onAction: (() -> Unit)? = null)
