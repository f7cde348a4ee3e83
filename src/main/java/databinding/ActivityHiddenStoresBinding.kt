package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.R

/** View binding of layout/activity_hidden_stores.xml, written by hand in the generated form. */
class ActivityHiddenStoresBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val codeInput: EditText,
    @JvmField val submitButton: Button,
    @JvmField val loadingView: TGTGLoadingView,
    @JvmField val recyclerView: RecyclerView,
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ActivityHiddenStoresBinding {
            val root = inflater.inflate(R.layout.activity_hidden_stores, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ActivityHiddenStoresBinding =
            ActivityHiddenStoresBinding(
                rootView as LinearLayout,
                rootView.findViewById(R.id.s18_code_input),
                rootView.findViewById(R.id.s18_submit_button),
                rootView.findViewById(R.id.s18_loading_view),
                rootView.findViewById(R.id.s18_recycler_view),
            )
    }
}
