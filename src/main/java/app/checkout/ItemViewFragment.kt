package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import databinding.ItemViewFragmentBinding

/** The checkout dialog's item view; [binding] is set while its view exists, with the item's tag chips row. */
class ItemViewFragment : DialogFragment() {
    /**
     * Null before onCreateView and after onDestroyView, so callers must check it.
     */
    var binding: ItemViewFragmentBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ItemViewFragmentBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view through the binding.
        binding = null
    }
}
