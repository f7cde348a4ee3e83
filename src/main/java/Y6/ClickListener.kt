package Y6

import android.view.View

/** A click listener that runs [action]. */
class ClickListener(private val action: () -> Unit) : View.OnClickListener {
    /**
     * Runs the action on every click and ignores the view.
     */
    override fun onClick(view: View) = action()
}
