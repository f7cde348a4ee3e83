/*
 * Shows a horizontal list of nearby stores on the item screen and reports which ones come into
 * view. bindStores must run before any tracking, because it sets the lateinit repository and
 * impression data. It installs the list adapter and schedules one impression pass after layout,
 * plus another each time scrolling settles. trackImpressions reads the visible positions from the
 * LinearLayoutManager set in init, and each resulting event is passed on to impressionListener.
 * Taps on the close button and the favourite button are forwarded to the optional callbacks.
 */
package com.app.tgtg.activities.itemview.modules

import databinding.NearByStoresModuleBinding
import itemmodules.ImpressionData
import itemmodules.ItemModuleView
import app.ui.items.DismissHandler
import app.data.ItemRepository
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import app.tracking.ItemViewEvent
import app.tracking.SessionInfo

class NearByStoresModuleViewExp(context: Context, attrs: AttributeSet?) :
    ItemModuleView(context, attrs) {

    var binding: NearByStoresModuleBinding

    private val impressionSection = SessionInfo.RECOMMENDATIONS

    var initImpression = true

    /**
     * Both lateinit fields are assigned only in bindStores. Reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var impressionHelper: ItemRepository

    private lateinit var adapter: ImpressionData

    var discountLabelMapper: DismissHandler? = null

    var impressionListener: ((ItemViewEvent) -> Unit)? = null

    /**
     * Nothing is reported when no row is visible, such as for an empty list, where the positions
     * are NO_POSITION. Otherwise logImpressions runs once per visible position, so visible
     * positions 2 to 4 produce three calls.
     */
    fun trackImpressions() {
        // This cast depends on the LinearLayoutManager installed in init.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        var startIndex = layoutManager.findFirstVisibleItemPosition()
        val endIndex = layoutManager.findLastVisibleItemPosition()

        if (startIndex == RecyclerView.NO_POSITION ||
            endIndex == RecyclerView.NO_POSITION || startIndex > endIndex
        ) {
            return
        }

        while (startIndex <= endIndex) {
            impressionHelper.logImpressions(
                adapter.storeViewEvent,
                binding.recyclerView.layoutManager as LinearLayoutManager,
                impressionSection,
                onImpression = { event -> impressionListener?.invoke(event) }
            )
            startIndex++
        }
    }

    init {
        val root = LayoutInflater.from(context).inflate(
            R.layout.near_by_store_module, this, false
        )

        addView(root)

        binding = NearByStoresModuleBinding.bind(root)

        val linearLayoutManager = LinearLayoutManager(
            context, RecyclerView.HORIZONTAL, false
        )
        binding.recyclerView.layoutManager = linearLayoutManager

        // The callback is read when the click happens, so it can be assigned at any time after
        // construction.
        binding.closeButton.setOnClickListener {
            onCloseButtonClicked?.invoke()
        }
    }

    var onCloseButtonClicked: (() -> Unit)? = null

    var onFavoriteClick: ((Item) -> Unit)? = null

    fun getData(): List<Item>? {
        return null
    }

    /** Takes the nearby stores the list shows and the repository their impressions are reported to. */
    fun bindStores(stores: List<BasicItem>, impressionHelper: ItemRepository) {
        this.impressionHelper = impressionHelper
        adapter = ImpressionData(stores)
        // A favourite tap is forwarded only when the store is an Item. Other BasicItem entries are
        // ignored.
        binding.recyclerView.adapter = NearbyStoresAdapter(stores) { store -> (store as? Item)?.let { onFavoriteClick?.invoke(it) } }
        // The stores first laid out are seen at once; those scrolled to are reported as they come to rest.
        binding.recyclerView.post { trackImpressions() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) trackImpressions()
            }
        })
    }

    companion object {
        const val defaultIndex = 0
    }
}
