package lambdas

import android.app.Activity
import android.widget.Toast

/** Shows the item screen's status messages; [kind] 19 is the item screen, [viewModel] the screen's view model. */
class ItemStateLambda(private val kind: Int, private val activity: Activity, private val viewModel: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A non-String argument throws ClassCastException here.
        val message = p1 as String?
        if (!message.isNullOrEmpty()) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
