/*
 * Feeds a RecyclerView from one list of wrappers. Each FlashSalesWrapper becomes a filter row and
 * each MagicBagWrapper becomes an item row. getItemViewType maps each wrapper to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the wrapper back and
 * fills the views. Item rows reset their shared views on every bind. They then set colour, tags
 * and labels from the item's state, its position and highlightPosition, so a row must be rebound
 * to show changes to these.
 */
package app.zenmelix

import android.app.Activity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import databinding.ZenmeLixFilterBinding
import databinding.ZenmeLixItemBinding
import app.filters.ZenmeLixFilterAdapter
import colors.ContextColors
import extensions.isNullOrEmptyString
import extensions.loadCircularImage
import itemextensions.getItemName
import itemextensions.isItemAvailable
import ui.formatPrice
import app.ui.items.DateParser
import app.utils.CoroutineBuilders
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.ItemState

class ZenmeLixItemListAdapter(
    activity: FragmentActivity,
    val storeId: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Kept as a plain Activity because only its resources and the context for the status text are
     * used.
     */
    val activity: Activity = activity
    /**
     * Created on first access and then reused, so every getItems call returns the same mutable
     * list. RecyclerView only redraws after it is told that this list changed.
     */
    private val items = lazy { arrayListOf<ZenmeLixItemWrapper>() }
    /**
     * -1 matches no adapter position, so no row shows the wrong-store tag until this is set to a
     * real index.
     */
    var highlightPosition: Int = -1

    fun getItems() = items.value

    override fun getItemCount() = getItems().count()

    // View types: 0 is the flash sales row, 1 is a magic bag row
    override fun getItemViewType(position: Int): Int =
        when (getItems()[position]) {
            is FlashSalesWrapper -> 0
            is MagicBagWrapper -> 1
        }

    /**
     * viewType comes from getItemViewType, so 0 and 1 are the only expected values, and any other
     * value throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                ZenmeLixFilterViewHolder(
                    this,
                    inflater,
                    ZenmeLixFilterBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    ),
                )
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                ZenmeLixItemViewHolder(
                    this,
                    ZenmeLixItemBinding.inflate(inflater, parent, false),
                )
            }
            else -> throw ClassNotFoundException("Type not supported")
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (holder) {
            is ZenmeLixFilterViewHolder -> {
                // The cast holds because a filter holder is only created for view type 0, and only
                // FlashSalesWrapper produces that type.
                val item = getItems()[position] as FlashSalesWrapper

                holder.binding.run {
                    btnBrowseBucket.visibility = View.GONE

                    filtersBtn.setOnClickListener {
                        holder.openFilterView()
                    }

                    // A new filter adapter is built on every bind from the wrapper's items, and
                    // each selection in it is passed on to the holder.
                    val adapter = ZenmeLixFilterAdapter(item.items) {
                        holder.onItemSelected(it)
                    }
                    radioGroupRecyclerview.adapter = adapter
                }
            }
            is ZenmeLixItemViewHolder -> {
                // The same pairing applies here: item holders come only from view type 1, which
                // only MagicBagWrapper produces.
                val basicItem = (getItems()[position] as MagicBagWrapper).item
                holder.binding.run {
                    holder.observedItem = basicItem
                    CoroutineBuilders.cancelImageLoad(logo)
                    // A null or empty cover URL sets a transparent image, which also clears any
                    // picture left from the item this recycled view showed before.
                    if (isNullOrEmptyString(
                            basicItem.information.run {
                                coverPicture.currentUrl
                            },
                        )
                    ) {
                        logo.setImageResource(android.R.color.transparent)
                    } else {
                        loadCircularImage(
                            basicItem.information.coverPicture.currentUrl,
                            logo,
                        )
                    }
                    // Every bind starts with the tag hidden and the separator shown. The later
                    // checks may change both, and without this reset a recycled row would keep
                    // them.
                    itemTag.visibility = View.GONE
                    separator.visibility = View.VISIBLE

                    itemName.text =
                        getItemName(holder.itemView.context, basicItem)
                    itemName.visibility = View.VISIBLE

                    val times =
                        DateParser.formatCollectTime(
                            holder.itemView.context,
                            basicItem.pickupInterval,
                            basicItem.itemState,
                            false,
                        )
                    // Sold-out and sales-ended items show a status text instead of the collection
                    // time computed above.
                    val displayString =
                        if (basicItem.itemState == ItemState.SOLD_OUT ||
                            basicItem.itemState == ItemState.SALES_ENDED
                        ) {
                            CoroutineBuilders.getItemStatusText(
                                activity,
                                basicItem,
                            )
                        } else {
                            times
                        }
                    itemStatus.text = displayString

                    val discountedPrice =
                        formatPrice(
                            basicItem.information.displayPrice,
                            1,
                        )

                    itemPrice.text = discountedPrice

                    // Available items get a white name and a green price, and all others get grey
                    // for both. Only an available item at position 0 gets the navigate tag.
                    if (isItemAvailable(basicItem)) {
                        itemName.setTextColor(
                            ContextColors.getColor(holder.itemView.context, R.color.white),
                        )
                        itemPrice.setTextColor(
                            ContextColors.getColor(
                                holder.itemView.context,
                                R.color.l_green,
                            ),
                        )
                        if (position == 0) {
                            itemTag.visibility = View.VISIBLE
                            itemTag.text = itemTag.context.getString(R.string.all_something_navigate)
                        }
                    } else {
                        itemName.setTextColor(
                            ContextColors.getColor(
                                holder.itemView.context,
                                R.color.light_grey,
                            ),
                        )
                        itemPrice.setTextColor(
                            ContextColors.getColor(
                                holder.itemView.context,
                                R.color.light_grey,
                            ),
                        )
                    }

                    // The last row has no separator; with 4 items, that is position 3.
                    if (position == getItems().size - 1) {
                        separator.visibility = View.GONE
                    }

                    // This check runs after the position 0 check. So when highlightPosition is 0
                    // and the item is available, the wrong-store text replaces the navigate text.
                    if (position == highlightPosition) {
                        itemTag.visibility = View.VISIBLE
                        itemTag.text =
                            itemTag.context.getString(R.string.store_preview_wrong_store_toast_text)
                    }

                    holder.itemView.setOnClickListener(holder)
                    val itemAvailable =
                        basicItem.itemState == ItemState.AVAILABLE || basicItem.itemState == ItemState.FEW_LEFT
                    // Counts above 5 are capped in the label: 7 gives "5+" and 3 gives "3".
                    val availableText = activity.resources.run {
                        getString(
                            R.string.item_tag_info_x_items_left,
                            if (basicItem.itemsAvailable > 5) {
                                "5+"
                            } else {
                                basicItem.itemsAvailable.toString()
                            },
                        )
                    }
                    val itemsAvailableTag = ItemTagInfo("X_ITEMS_LEFT", availableText)
                    // The items-left tag is used only when itemTags is null, and an empty list is
                    // passed through unchanged.
                    cvTags.setTags(basicItem.itemTags ?: listOf(itemsAvailableTag))
                    // The tags show when the item has its own tags or is AVAILABLE or FEW_LEFT, so
                    // a sold-out item with null tags keeps the fallback tag hidden.
                    cvTags.isVisible =
                        !basicItem.itemTags.isNullOrEmpty() || itemAvailable
                }
            }
        }
    }

}
