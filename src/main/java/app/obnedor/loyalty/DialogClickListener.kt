/*
 * Runs the stored callback on click; variant 0 throws on a null callback, other variants skip it.
 */
package app.obnedor.loyalty

import android.view.View

class DialogClickListener(
    private val variant: Int,
    private val callback: (() -> Unit)?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (variant) {
            0 -> callback!!.invoke()
            else -> callback?.invoke()
        }
    }
}
