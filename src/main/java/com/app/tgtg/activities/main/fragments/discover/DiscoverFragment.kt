/*
 * Shows the discover page's buckets in a RecyclerView through a DiscoverAdapter. The
 * activity-scoped browse view model loads the buckets, and each emission replaces the adapter's
 * rows, mapped through bucketRow. Row close requests remove a single row, and favourite taps go
 * back to the view model. Call-to-action messages arrive through a UnifiedMessengerV2 subscription
 * that lives from onViewCreated to onDestroyView.
 */
package com.app.tgtg.activities.main.fragments.discover

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.browse.BrowseViewModel
import app.discover.DiscoverAdapter
import app.discover.DiscoverItemAdapter
import app.discover.bucketviews.MessengerActions
import app.discover.bucketviews.UnifiedMessengerV2
import app.inject.Navigator
import com.app.tgtg.activities.main.MainActivity
import common.MainTab
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.CompactBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.FlaggedBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.QuantityBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.SimpleBucket
import listeners.ClickListener
import com.app.tgtg.activities.tabdiscover.model.buckets.SpacerBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.ListBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.PlainBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The main screen's discover tab: the discover page's buckets, a row each, loaded by the browse view model. */
class DiscoverFragment : Fragment(R.layout.fragment_discover) {
    /**
     * The view model is scoped to the activity, so its buckets and favourites outlive this tab
     * being replaced and are shared with other fragments of MainActivity.
     */
    val browseViewModel: BrowseViewModel by activityViewModels()

    /**
     * The adapter belongs to the fragment, not its view, so it survives view recreation. Its items
     * are cleared on the next emission anyway.
     */
    val adapter = DiscoverAdapter()

    /**
     * The whole list is swapped on each emission, so a full notifyDataSetChanged is used rather
     * than per-row updates.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.discoverList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // A row that asks to leave (the careers card's close button) is taken off the page.
        adapter.rowCallback = ClickListener { row ->
            val position = list.getChildAdapterPosition(row as View)
            // A row with no current adapter position, such as one already being removed, is
            // ignored.
            if (position != RecyclerView.NO_POSITION) {
                // Removing by index shifts later rows up, and notifyItemRemoved keeps positions in
                // step. For example, removing position 3 of 10 leaves 9 rows, with the old row 4
                // now at 3.
                adapter.items.removeAt(position)
                adapter.notifyItemRemoved(position)
            }
        }
        // The delegate asks for the opposite of the item's current flag, so a favourite becomes
        // unfavourited and the reverse.
        adapter.favoriteDelegate = DiscoverItemAdapter.FavoriteDelegate { item -> browseViewModel.setFavorite(item, !item.favorite) }
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is not registered twice when the view is recreated.
        browseViewModel.buckets.observe(viewLifecycleOwner) { buckets ->
            adapter.items.clear()
            adapter.items.addAll(buckets.map(::bucketRow))
            adapter.notifyDataSetChanged()
        }
        // Loading is requested after the observer is registered. LiveData also hands the last
        // loaded buckets to a new observer.
        browseViewModel.loadBuckets()
        // callToAction is a stored val, so the same object can be unsubscribed in onDestroyView.
        UnifiedMessengerV2.getInstance().subscribe(callToAction)
    }

    /** A discover row's call to action: its URL opens, and one with no URL (the quantity link) opens the delivery tab. */
    private val callToAction: (MessengerActions, Any?) -> Unit = { action, payload ->
        val main = activity as? MainActivity
        if (action == MessengerActions.DISCOVERY_OPEN_CALL_TO_ACTION && main != null) {
            // A String payload is opened as a URL. Any other payload, null included, switches to
            // the delivery tab with "Discover" as openedFrom.
            if (payload is String) Navigator.openUrl(main, payload) else main.navigateToTab(MainTab.MANUFACTURER, "Discover")
        }
    }

    override fun onDestroyView() {
        // This ends the subscription made in onViewCreated, so each view holds one subscription at
        // most.
        UnifiedMessengerV2.getInstance().unsubscribe(callToAction)
        super.onDestroyView()
    }

    /**
     * The mapping matches on displayType strings. For example, "PROGRESS" with highlighted null
     * gives a FlaggedBucket with false, and an unknown or null type falls to ListBucket.
     */
    companion object {
        /** The row a bucket is shown as, by its display type. */
        fun bucketRow(bucket: DiscoverBucket): BucketItem = when (bucket.displayType) {
            "LOGO_ONLY" -> StoreBucket(bucket)
            "CHARITY" -> PlainBucket(bucket)
            "FLASH_SALES" -> CompactBucket(bucket)
            "PROGRESS" -> FlaggedBucket(bucket, bucket.highlighted == true)
            "SPACER" -> SpacerBucket(bucket)
            "QUANTITY_LINK" -> QuantityBucket(bucket)
            "CAREERS" -> SimpleBucket(bucket)
            else -> ListBucket(bucket)
        }
    }
}
