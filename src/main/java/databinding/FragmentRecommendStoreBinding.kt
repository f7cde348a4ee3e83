/*
 * Binds the store recommendation form: a LinearLayout root, five InputFieldView inputs (store
 * name, email, phone country code, phone and note) and a send Button. inflate builds the tree and
 * calls bind, which casts the root and finds each child with findViewById.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.R

/** View binding of layout/fragment_recommend_store.xml, written by hand in the generated form. */
class FragmentRecommendStoreBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val storeNameInput: InputFieldView,
    @JvmField val emailInput: InputFieldView,
    @JvmField val phoneCountryCodeInput: InputFieldView,
    @JvmField val phoneInput: InputFieldView,
    @JvmField val noteInput: InputFieldView,
    @JvmField val sendButton: Button,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentRecommendStoreBinding {
            val root = inflater.inflate(R.layout.fragment_recommend_store, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The five inputs share one class, so the compiler cannot catch two swapped ids or
         * arguments here. Such a swap compiles and leaves, for example, emailInput pointing at the
         * phone field. Keep this argument order equal to the constructor's.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentRecommendStoreBinding =
            FragmentRecommendStoreBinding(
                rootView as LinearLayout,
                rootView.findViewById(R.id.s18_store_name_input),
                rootView.findViewById(R.id.s18_email_input),
                rootView.findViewById(R.id.s18_phone_country_code_input),
                rootView.findViewById(R.id.s18_phone_input),
                rootView.findViewById(R.id.s18_note_input),
                rootView.findViewById(R.id.s18_send_button),
            )
    }
}
