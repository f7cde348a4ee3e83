/*
 * Lists one bucket's flash-sale items as countdown cards behind a header row, whose kind depends
 * on displayType: an invisible button when horizontal, the bucket description when vertical.
 * updateBucket stores the bucket, diffs the old items against the new ones and dispatches the
 * changes. Position 0 is always the header, so item n sits at adapter position n + 1. Binding
 * hands each card to FlashSalesViewHolder.bind, which starts a countdown per holder, and
 * onViewRecycled cancels that countdown. Favourite taps go out through favoriteListener and header
 * taps through onUpdated.
 */
package app.discover

import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.DateParser
import com.app.tgtg.R
import com.app.tgtg.customview.FavoriteIconView
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.FlashSalesItem
import databinding.DescriptionBinding2
import databinding.FlashSalesCardBinding
import databinding.InvisibleButtonBinding
import diff.DiffUpdateAction
import extensions.dpToPx
import extensions.isNullOrEmptyString
import extensions.loadCircularImage
import extensions.loadRestaurantImage
import extensions.setOnClickAction
import helpers.formatDistance
import helpers.formatPrice
import listeners.ClickListener
import styling.applyTextAppearance
import tracking.FilterTracker

class DiscoverBucketAdapter(val displayType: DisplayType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var tracker: FilterTracker? = null
    /**
     * Set only by updateBucket; binding a description row before the first update throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket
    lateinit var fillerType: String
    /**
     * Holds only FlashSalesItem entries; it is the same list object the diff callback reads as its
     * old list.
     */
    val items = ArrayList<FlashSalesItem>()

    var favoriteListener: ClickListener? = null

    /**
     * Run when the horizontal header's invisible button is clicked.
     */
    var onUpdated: (() -> Unit)? = null

    fun updateBucket(bucket: DiscoverBucket) {
        this.bucket = bucket
        this.fillerType = bucket.fillerType.orEmpty()

        // Entries of other types are dropped, and a null list gives no items.
        val newItems = bucket.items?.filterIsInstance<FlashSalesItem>()?.let {
            ArrayList(it)
        }  ?: ArrayList<FlashSalesItem>()

        val flashSalesDiffCallback = FlashSalesDiffCallback(items, newItems)
        // calculateDiff must run before items is cleared: the callback holds this very list as its
        // old list, not a copy, so clearing first would diff against an empty list.
        val diffResult = DiffUtil.calculateDiff(flashSalesDiffCallback)

        items.clear()
        items.addAll(newItems)

        diffResult.dispatchUpdatesTo(DiffUpdateAction(this))
    }

    override fun getItemCount(): Int {
        // One extra row for the header, so even an empty bucket shows a row; for example, 3 items
        // give a count of 4.
        return items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return when (displayType) {
                DisplayType.HORIZONTAL -> {
                    R.layout.view_discover_invisible_button
                }

                DisplayType.VERTICAL -> {
                    R.layout.view_discover_description
                }
            }
        }
        // The layout ids serve as view types and are matched again in onCreateViewHolder.
        return R.layout.view_discover_flash_card
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FlashSalesViewHolder -> {
                // Shifted by one for the header: position 1 shows items[0].
                val item = items[position - 1]
                val timeLeft = item.pickupInterval.intervalEnd?.let { DateParser.parseMillis(it) }
                val timeNow = System.currentTimeMillis()
                // A card is disabled when the pickup end is missing, less than one second away, or
                // nothing is available; for example, an end 500 ms from now gives 500 < 1000, so
                // the card is disabled.
                val isItemDisabled = timeLeft == null || ((timeLeft - timeNow) < 1000L || item.itemsAvailable < 1)
                // Null exactly when timeLeft is null, so an enabled card always reaches bind with
                // a remaining time.
                val timeLeftInMillis = if (timeLeft != null) timeLeft - timeNow else null

                // bind runs first. The display-type block below then has the final say on text
                // styles, and on space visibility except that a disabled card keeps no space.
                FlashSalesViewHolder.bind(holder, holder.adapter, item, isItemDisabled, timeLeftInMillis)
                when (holder.adapter.displayType) {
                    DisplayType.HORIZONTAL -> {
                        with(holder.binding) {
                            space.visibility = if (isItemDisabled) GONE else VISIBLE
                            // Horizontal cards get a fixed width of 182 dp so they sit side by
                            // side; vertical cards fill the row.
                            clickTarget.layoutParams.width = 182.dpToPx()
                            collectWithinTitle.applyTextAppearance(R.style.LatoSmallTextBlackBold)
                            collectTimer.applyTextAppearance(R.style.LatoSmallTextBlackSemibold)
                            outOfTime.applyTextAppearance(R.style.LatoSmallTextBlackSemibold)
                            itemName.applyTextAppearance(R.style.LatoRegularTextBlack)
                            priceText.applyTextAppearance(R.style.LatoRegularTextBlackSemibold)
                        }
                    }
                    DisplayType.VERTICAL -> {
                        with(holder.binding) {
                            space.visibility = GONE
                            clickTarget.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            collectWithinTitle.applyTextAppearance(R.style.LatoSubHeadlineBlackSemibold)
                            collectTimer.applyTextAppearance(R.style.LatoSubHeadlineBlackSemibold)
                            outOfTime.applyTextAppearance(R.style.LatoSubHeadlineBlackSemibold)
                            itemName.applyTextAppearance(R.style.LatoHeadlineBlack)
                            priceText.applyTextAppearance(R.style.RegularTextBlackSemibold)
                        }
                    }
                }

                with(holder.binding) {
                    if (isNullOrEmptyString(item.information.coverPicture.currentUrl)) {
                        // A missing image is cleared to transparent, because a reused holder would
                        // otherwise keep the previous item's picture.
                        storeCoverImage.setImageResource(android.R.color.transparent)
                    } else {
                        loadRestaurantImage(item.information.coverPicture.currentUrl, storeCoverImage)
                    }

                    if (isNullOrEmptyString(item.store.logoPicture.currentUrl)) {
                        disabledOverlay.ivStoreLogo.setImageResource(android.R.color.transparent)
                    } else {
                        loadCircularImage(item.store.logoPicture.currentUrl, disabledOverlay.ivStoreLogo)
                    }

                    storeName.text = item.store.storeNameAndBranch

                    itemName.text = item.information.name

                    distance.text = item.distance.formatDistance()

                    priceText.text = item.information.displayPrice.formatPrice()

                    // Set without animation on bind; the click handler does not flip the icon
                    // itself, it only reports the item to favoriteListener.
                    favIcon.setState(item.favorite, false)
                    favIcon.setOnClickAction {
                        favoriteListener?.onClick(item)
                    }


                    // The item keeps a listener bound to this holder's views, and both favourite
                    // icons animate to the new state while the holder still shows this item.
                    card.tag = item
                    // Assigning replaces any listener the item had before, so only the holder that
                    // bound it last gets updates.
                    item.onFavoriteChangedListener = FavoriteIconView.StateChangedListener { isFavorite, view ->
                        if (card.tag !== item) return@StateChangedListener
                        disabledOverlay.iconFavorite.setState(isFavorite, true)
                        favIcon.setState(isFavorite, true)
                    }
                }
            }

            is DescriptionViewHolder -> {
                // Comes from the last bucket passed to updateBucket.
                val descriptionText = bucket.description

                holder.binding.description.text = descriptionText
            }

            is InvisibleButtonViewHolder -> {
                // Header taps are forwarded; if no onUpdated is set, nothing happens.
                holder.binding.invisibleButton.setOnClickAction {
                    holder.adapter.onUpdated?.invoke()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = when (viewType) {
            R.layout.view_discover_flash_card -> {
                val binding = FlashSalesCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FlashSalesViewHolder(this, binding)
            }

            R.layout.view_discover_description -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.view_discover_description, parent, false)
                val binding = DescriptionBinding2.bind(root)
                DescriptionViewHolder(binding)
            }

            R.layout.view_discover_invisible_button -> {
                val root = LayoutInflater.from(parent.context).inflate(R.layout.view_discover_invisible_button, parent, false)
                val binding = InvisibleButtonBinding.bind(root)
                InvisibleButtonViewHolder(this, binding)
            }

            else -> throw (Exception("There is no match for viewType -> $viewType"))
        }

        return holder
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is FlashSalesViewHolder) {
            // Stops the countdown so that a reused holder does not keep ticking for the card it
            // showed before.
            if (holder.timerJob?.isActive == true) {
                holder.timerJob?.cancel()
                holder.timerJob = null
            }
        }
        super.onViewRecycled(holder)
    }
}
