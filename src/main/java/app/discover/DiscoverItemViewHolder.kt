/*
 * Wires click handling for one discover item view: a tap on the view opens it through the
 * adapter's clickListener, and a tap on its favourite control toggles the item through the
 * adapter's favoriteDelegate.
 */
package app.discover

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import cards.DiscoverItemTag
import cards.ItemCardView
import com.app.tgtg.R
import extensions.isNetworkConnected

class DiscoverItemViewHolder(
    private val adapter: DiscoverItemAdapter,
    private val discoverItemView: DiscoverItemView
) : RecyclerView.ViewHolder(discoverItemView), View.OnClickListener {

    init {
        discoverItemView.setOnClickListener(this)
        discoverItemView.setFavoriteOnClickLister { view ->
            val item = view.tag as? DiscoverItemTag
            item?.let {
                adapter.favoriteDelegate.changeFavoriteState(it.itemTag)
            }
        }
    }

    override fun onClick(v: View) {
        val context = discoverItemView.context
        if (!context.isNetworkConnected()) {
            Toast.makeText(discoverItemView.context, discoverItemView.context.getString(R.string.noInternetError), Toast.LENGTH_SHORT).show()
            return
        }
        val clickListener = adapter.clickListener
        // Only row and card views reach the listener; other kinds of view, or a null listener,
        // drop the tap.
        if (clickListener != null && (discoverItemView is DiscoverItemRowView || discoverItemView is ItemCardView)) {
            clickListener.onClick(discoverItemView)
        }
    }
}
