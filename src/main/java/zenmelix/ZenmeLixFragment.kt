package zenmelix

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.CoroutineBuilders
import app.zenmelix.FlashSalesWrapper
import app.zenmelix.MagicBagWrapper
import app.zenmelix.StoreInfoLoader
import app.zenmelix.ZenmeLixItemListAdapter
import app.zenmelix.ZenmeLixViewModel
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/** The store preview sheet (arguments "storeId" and "openedFrom"): the store's name, its flash sales and its bags. */
class ZenmeLixFragment : BottomSheetDialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    val viewModel: ZenmeLixViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zenmelix, container, false)

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ZenmeLixItemListAdapter(requireActivity(), viewModel.storeId)
        val list = view.findViewById<RecyclerView>(R.id.zenmelixList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        viewModel.storeInfo.observe(viewLifecycleOwner) { store ->
            view.findViewById<TextView>(R.id.zenmelixStoreName).text = store?.storeNameAndBranch
            val items = store?.items.orEmpty()
            adapter.getItems().clear()
            items.filterIsInstance<FlashSalesItem>().takeIf { it.isNotEmpty() }?.let { adapter.getItems().add(FlashSalesWrapper(it)) }
            items.filter { it !is FlashSalesItem }.mapTo(adapter.getItems()) { MagicBagWrapper(it) }
            adapter.notifyDataSetChanged()
        }
        // A store that can't be loaded closes the preview with the generic error.
        viewModel.error.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.generic_error, Toast.LENGTH_SHORT).show()
            dismissAllowingStateLoss()
        }
        if (savedInstanceState == null) viewLifecycleOwner.lifecycleScope.launch { StoreInfoLoader(viewModel).load() }
    }
}
