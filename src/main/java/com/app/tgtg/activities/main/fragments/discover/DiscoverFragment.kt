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
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.CompactBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.ListBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.PlainBucket
import com.app.tgtg.activities.tabdiscover.model.buckets.StoreBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** The main screen's discover tab: the discover page's buckets, a row each, loaded by the browse view model. */
class DiscoverFragment : Fragment(R.layout.fragment_discover) {
    val browseViewModel: BrowseViewModel by activityViewModels()

    val adapter = DiscoverAdapter()

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.discoverList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        browseViewModel.buckets.observe(viewLifecycleOwner) { buckets ->
            adapter.items.clear()
            adapter.items.addAll(buckets.map(::bucketRow))
            adapter.notifyDataSetChanged()
        }
        browseViewModel.loadBuckets()
    }

    companion object {
        /** The row a bucket is shown as, by its display type. */
        fun bucketRow(bucket: DiscoverBucket): BucketItem = when (bucket.displayType) {
            "LOGO_ONLY" -> StoreBucket(bucket)
            "CHARITY" -> PlainBucket(bucket)
            "FLASH_SALES" -> CompactBucket(bucket)
            else -> ListBucket(bucket)
        }
    }
}
