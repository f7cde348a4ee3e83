package manufacturers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import databinding.ManufacturerItemDetailsFragmentBinding

/** A manufacturer item's details; [binding], made with its view, holds the item's tag chips row. */
class ManufacturerItemDetailsFragment : Fragment() {
    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ManufacturerItemDetailsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = ManufacturerItemDetailsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
}
