/*
 * Extends ItemAdapter to show manufacturer rows of several view types plus one NPS ratings row.
 * setRatings stores a callback and rating list and appends an ITEM_EXTRA_4 wrapper for that row.
 * removeRating later trims the list and drops the row once the list is empty. onCreateViewHolder
 * and bindItem map each view type to its holder class. The NPS row is bound from ratingList,
 * ratingPosition and npsCallback rather than from its wrapper.
 */
package app.item.holder

import databinding.BasicItemBinding
import databinding.ClickableItemBinding
import databinding.EmptyItemBinding
import databinding.ManufacturerItemRowBinding
import databinding.ManufacturerItemBinding
import databinding.PaddedItemBinding
import databinding.TextItemBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nps.NpsCallback
import nps.RatingItem

import recycler.ItemAdapter
import listitem.ItemKind
import recycler.ItemViewHolder
import recycler.EmptyViewHolder
import listitem.ItemWrapper

import util.LoadHelper

class ManufacturerPagingAdapter(
    private val itemChangedCallback: ItemChangedCallback,
    val items: ArrayList<ItemWrapper>?,
    private val allowDismiss: Boolean
) : ItemAdapter(itemChangedCallback, items) {
    /**
     * Ratings shown in the NPS row. This stays null until setRatings receives a non-empty list.
     */
    var ratingList: MutableList<RatingItem>? = null
    var npsCallback: NpsCallback? = null
    /**
     * Index passed to bindRatings for the NPS row. ManufacturerNpsCallback.updateItem sets it to
     * the rating just updated.
     */
    var ratingPosition = 0
    /**
     * Passed to each PaddedItemViewHolder when it is created, so a later change reaches only
     * holders created afterwards.
     */
    var cardPosition = 0

    fun setRatings(npsRatingViewCallback: NpsCallback, ratingList: ArrayList<RatingItem>) {
        // An empty list changes nothing: no NPS row is added, and any earlier callback and list
        // stay in place.
        if (ratingList.isNotEmpty()){
            npsCallback = npsRatingViewCallback
            this.ratingList = ratingList
            addItem(ItemWrapper(null, ItemKind.ITEM_EXTRA_4, null))
        }
    }

    // Drops the rating and, once none are left, the NPS row at the given position.
    fun removeRating(ratingPosition: Int, position: Int) {
        // An out-of-range ratingPosition skips the removal, but the empty check and the full
        // refresh still run.
        if (ratingList != null && ratingPosition >= 0 &&
            ratingPosition < ratingList!!.size) {
            ratingList!!.removeAt(ratingPosition)
        }

        if (ratingList!!.isEmpty()) {
            // The item at position is removed only if it exists and is of kind ITEM_EXTRA_4. For
            // example, with 5 items and ITEM_EXTRA_4 at position 2, the list shrinks to 4. A
            // position holding any other kind removes nothing.
            if (LoadHelper.isNotNullOrEmpty(items) && items?.size!! > position &&
                items!![position].kind === ItemKind.ITEM_EXTRA_4) {
                items.removeAt(position)
            }
        }
        notifyDataSetChanged()
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        // getItemViewType is evaluated again for each branch. Type 0 is the empty row and binds
        // nothing, and any other unmatched type throws.
        if (getItemViewType(position) == viewTypeItem) {
            (holder as ManufacturerItemViewHolder).bind(items?.get(position))
        }
        else if (getItemViewType(position) == viewTypeClickable) {
            (holder as ClickableItemViewHolder).bind(items?.get(position))
        }
        else if (getItemViewType(position) == viewTypePadded) {
            (holder as PaddedItemViewHolder).bind(items?.get(position))
        }
        else if (getItemViewType(position) == viewTypeText) {
                (holder as TextItemViewHolder).bind(items?.get(position))
        }
        else if (getItemViewType(position) == viewTypeNps) {
            (holder as CallbackItemViewHolder).binding.ratingView.bindRatings(
                ratingList!!, ratingPosition, NpsRatingViewCallback(npsCallback, 1))
        }
        else if (getItemViewType(position) == viewTypeMap) {
            (holder as MapItemViewHolder).bind(items?.get(position))
        }
        else if (getItemViewType(position) == 0) {
            // the empty view has nothing to bind
        }
        else {
            throw IllegalStateException("unsupported adapter view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ItemViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == viewTypeItem) {
            return ManufacturerItemViewHolder(ManufacturerItemBinding.inflate(
                LayoutInflater.from(parent.context)), itemChangedCallback, allowDismiss)
        }
        else if (viewType == viewTypeClickable) {
            return ClickableItemViewHolder(ClickableItemBinding.inflate(
                LayoutInflater.from(parent.context)), itemChangedCallback)
        }
        else if (viewType == viewTypePadded) {
            return PaddedItemViewHolder(PaddedItemBinding.inflate(
                LayoutInflater.from(parent.context)), cardPosition, itemChangedCallback)
        }
        else if (viewType == viewTypeText) {
            return TextItemViewHolder(TextItemBinding.inflate(LayoutInflater.from(parent.context)).root)
        }
        else if (viewType == viewTypeNps) {
            return CallbackItemViewHolder(BasicItemBinding.inflate(
                LayoutInflater.from(parent.context)), itemChangedCallback)
        }
        else if (viewType == viewTypeMap) {
            return MapItemViewHolder(ManufacturerItemRowBinding.inflate(
                LayoutInflater.from(parent.context)), itemChangedCallback)
        }
        else if (viewType == 0) {
            return EmptyViewHolder(EmptyItemBinding.inflate(
                LayoutInflater.from(parent.context)))
        }
        else {
            // Unmatched view types throw here, as they do in bindItem.
            throw IllegalStateException("view not set")
        }
    }
}
