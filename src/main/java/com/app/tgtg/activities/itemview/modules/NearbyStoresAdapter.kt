/*
 * Backs a RecyclerView of a fixed list of BasicItem rows. Each row is built in code as a vertical
 * LinearLayout with the store name, the formatted display price and a favourite heart. Taps on the
 * heart go to the caller's onFavoriteClick, and the heart is then redrawn from the item's
 * favourite flag.
 */
package com.app.tgtg.activities.itemview.modules

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.item.response.BasicItem
import ui.formatPrice

/** Rows of the nearby stores section: the store, its item's price and the favourite heart. */
class NearbyStoresAdapter(
    private val stores: List<BasicItem>,
    private val onFavoriteClick: (BasicItem) -> Unit,
) : RecyclerView.Adapter<NearbyStoresAdapter.Holder>() {

    class Holder(val row: LinearLayout, val name: TextView, val price: TextView, val favorite: FavoriteIconView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        val name = TextView(context)
        val price = TextView(context)
        val favorite = FavoriteIconView(context).apply { setImageResource(R.drawable.h4_icon) }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // The padding values are raw pixels, not dp, so the spacing looks smaller on denser
            // screens.
            setPadding(24, 16, 24, 16)
            addView(name)
            addView(price)
            addView(favorite)
        }
        return Holder(row, name, price, favorite)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val store = stores[position]
        holder.name.text = store.store.storeNameAndBranch
        holder.price.text = formatPrice(store.information.displayPrice, 1)
        // On bind the heart is set without animation and not as a user action, so a recycled row
        // scrolling into view does not replay it.
        holder.favorite.setFavorite(store.favorite, withAnim = false, fromUser = false)
        // The listener is replaced on every bind, so a recycled holder acts on the store it
        // currently shows.
        holder.favorite.setOnClickListener {
            onFavoriteClick(store)
            // The heart shows whatever store.favorite holds once onFavoriteClick returns. It flips
            // only if the callback has already changed that flag.
            holder.favorite.setFavorite(store.favorite, withAnim = true, fromUser = true)
        }
    }

    override fun getItemCount() = stores.size
}
