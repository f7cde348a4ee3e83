package databinding

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

/** View binding of layout/view_discover_description.xml (a bucket's description row), written by hand in the generated form. */
class DescriptionBinding2 private constructor(
    private val rootView: View,
    @JvmField val description: TextView,
) {
    val root: View
        get() = rootView

    /**
     * The root is not cast, so any view type works; only a TextView with id description is
     * required.
     */
    companion object {
        @JvmStatic
        fun bind(rootView: View): DescriptionBinding2 =
            DescriptionBinding2(rootView, ViewCompat.requireViewById(rootView, R.id.description))
    }
}
