package app.item.products

/** State of the charity item's product list: Loading, then SuccessState or Failure. */
sealed class FilterState

/**
 * The product list request is still running and there is nothing to show yet.
 */
data object Loading : FilterState()

data object Failure : FilterState()
