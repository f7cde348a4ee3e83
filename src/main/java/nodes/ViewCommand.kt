package nodes

import android.view.View

/** An accessibility action run on a view: turn to the previous page. */
interface ViewCommand {
    /**
     * The result reports whether the view handled the action.
     */
    fun onPreviousPage(view: View): Boolean
}
