/*
 * Lists hidden stores in a RecyclerView, one plain TextView row per BasicItem, showing its store's
 * name and branch.
 */
package com.app.tgtg.activities.tabmepage.settings.hiddenstores

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.BasicItem

/** The hidden stores' list: a row a store. */
class HiddenStoresAdapter : RecyclerView.Adapter<HiddenStoresAdapter.Holder>() {
    /**
     * Whoever changes this list must notify the adapter; nothing here does it on change.
     */
    val items = mutableListOf<BasicItem>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = items.size

    /**
     * Every row is a bare TextView with no layout inflation or styling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position].store.storeNameAndBranch
    }
}
