package com.app.tgtg.activities.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.activityViewModels
import app.filter.FilterViewModel
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The browse filter sheet: a change is stored in the host's FilterViewModel and the items are loaded again. */
class FilterBottomSheetFragment : BottomSheetDialogFragment() {
    private val filterViewModel: FilterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CheckBox(inflater.context).apply {
            setText(R.string.h8_filter_hide_sold_out)
            setPadding(48, 32, 48, 32)
            isChecked = filterViewModel.store.filter.hideSoldOut
            setOnCheckedChangeListener { _, checked ->
                filterViewModel.setFilter(filterViewModel.store.filter.copy(hideSoldOut = checked))
                filterViewModel.loadItems()
            }
        }
}
