package widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet listing the orders a store list can be sorted in; a tap reports the pick and closes it. */
class SortByBottomSheetFragment : BottomSheetDialogFragment() {

    /** The orders a list can be shown in. */
    enum class SortOrder { RELEVANCE, DISTANCE, PRICE }

    var onSortSelected: ((SortOrder) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        SortOrder.values().forEach { order ->
            list.addView(TextView(inflater.context).apply {
                text = order.name
                setPadding(48, 32, 48, 32)
                setOnClickListener {
                    onSortSelected?.invoke(order)
                    dismiss()
                }
            })
        }
        return list
    }
}
