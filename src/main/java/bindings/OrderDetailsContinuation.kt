package bindings

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** View binding of layout/filter_selector_button.xml (a filter selector chip), written by hand in the generated form. */
class OrderDetailsContinuation(
    private val rootView: LinearLayout,
    @JvmField val container: LinearLayout,
    @JvmField val icon: ImageView,
    @JvmField val label: TextView,
) {
    /**
     * Every read returns the LinearLayout given as rootView; the getter never creates a view.
     */
    val root: LinearLayout
        get() = rootView
}
