package errorview

import com.app.tgtg.R

/** A state the browse list shows in place of its items: its message and, when it has one, the action its button runs. */
sealed class DismissHandler(val message: Int, val actionText: Int?, val action: (() -> Any)?)

/** Nothing to list. */
object EmptyResults : DismissHandler(R.string.s17_empty_results, null, null)

/** Nothing to list with the filters or search in use; the button resets them. */
class FilteredEmptyResults(action: () -> Any) : DismissHandler(R.string.s17_filtered_empty_results, R.string.s17_reset_filters, action)

/** The list could not be loaded; the button loads it again. */
class Failed(action: () -> Any) : DismissHandler(R.string.generic_error, R.string.s17_retry, action)
