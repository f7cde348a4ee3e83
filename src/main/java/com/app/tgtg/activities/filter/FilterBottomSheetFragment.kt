package com.app.tgtg.activities.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.filter.FilterViewModel
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The browse filter sheet of filter selector chips: a change is stored in the host's FilterViewModel and the items are loaded again. */
class FilterBottomSheetFragment : BottomSheetDialogFragment() {
    private val filterViewModel: FilterViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.t17_filter_sheet, container, false).apply {
            // The sold-out chip shows whether sold-out items are hidden; a tap turns that over.
            val hideSoldOut = findViewById<FilterSelectorButtonView>(R.id.hideSoldOutChip)
            // The chip starts from the stored filter, so it is right when the sheet is recreated.
            hideSoldOut.updateSelection(filterViewModel.store.filter.hideSoldOut)
            hideSoldOut.setOnClickListener {
                // Reads the stored filter, not the chip, so the chip always follows the view
                // model.
                val checked = !filterViewModel.store.filter.hideSoldOut
                hideSoldOut.updateSelection(checked)
                // Stored before loadItems, so the reload uses the new filter.
                filterViewModel.setFilter(filterViewModel.store.filter.copy(hideSoldOut = checked))
                filterViewModel.loadItems()
            }
        }
}
