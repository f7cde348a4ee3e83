/*
 * Holds typed references to the address form's LinearLayout root, a country TextView, a country
 * RecyclerView and a state InputFieldView. inflate builds the view tree and hands it to bind,
 * which casts the root and looks up the three children by id. The constructor is private, so
 * instances come only from these two factories.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.R

/** View binding of layout/fragment_address_form.xml, written by hand in the generated form. */
class FragmentAddressFormBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val countryText: TextView,
    @JvmField val countryList: RecyclerView,
    @JvmField val stateInput: InputFieldView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentAddressFormBinding {
            val root = inflater.inflate(R.layout.fragment_address_form, parent, false)
            // The inflater is never told to attach, so the root is added here only when
            // attachToParent is true and parent is non-null. If attachToParent is true but parent
            // is null, nothing is added and a detached binding is still returned.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * findViewById searches rootView and all of its descendants for each id.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentAddressFormBinding =
            FragmentAddressFormBinding(
                rootView as LinearLayout,
                rootView.findViewById(R.id.s18_country_text),
                rootView.findViewById(R.id.s18_country_list),
                rootView.findViewById(R.id.s18_state_input),
            )
    }
}
