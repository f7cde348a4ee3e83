package options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.handlers.ViewActionHandler
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet of check rows (the "options" argument); each row checked is kept in [selectedValues] by its id. */
class OptionsSheet : BottomSheetDialogFragment() {
    /** The checked rows' labels by row id. */
    val selectedValues = LinkedHashMap<Int, CharSequence>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        // A missing "options" argument gives an empty sheet; a fragment with no arguments at all
        // throws.
        for (option in requireArguments().getStringArrayList("options").orEmpty()) {
            val box = CheckBox(requireContext()).apply {
                // Each box gets a new unique id, which is the key in selectedValues. A recreated
                // view gets new ids, which will not match keys stored earlier.
                id = View.generateViewId()
                text = option
            }
            val row = OptionRow(box.id, box)
            // Both checking and unchecking go to ViewActionHandler kind 1, with this sheet and the
            // row.
            box.setOnCheckedChangeListener { _, isChecked -> ViewActionHandler(1, this, row).invoke(isChecked) }
            list.addView(box)
        }
        return list
    }
}

/** One row of an [OptionsSheet]: its id and its label. */
class OptionRow(val id: Int, val label: TextView?)
