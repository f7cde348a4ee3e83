/*
 * Feeds a RecyclerView with a mixed list of AdapterItem rows, turning each element's type into one
 * of seven view types, or 0 for any other type. onCreateViewHolder builds a binding and holder
 * class for each view type, and onBindViewHolder casts the holder back to that same class, so the
 * two mappings must stay in step. Item, duo and carousel rows get the shared ItemChangedCallback
 * (and, for item and duo rows, the showBrand flag) when their holder is created. NPS rows read the
 * adapter's mutable rating fields at bind time, while text rows copy textStyle when they are
 * created. Carousel rows keep their inner list's scroll state across recycling: onViewRecycled
 * saves it and a later bind restores it only for the same AdapterItem.
 */
package app.item.holder

import carousel.ItemCardState as ItemCardBinder
import adapteritems.DuoItemsBinder
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adyen.checkout.ui.core.ClickListener
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.response.DuoMnuV2
import com.app.tgtg.model.remote.item.response.HeaderMnuV2
import com.app.tgtg.model.remote.item.response.InfoMnuV2
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ItemsCarouselMnuV2
import com.app.tgtg.model.remote.item.response.TextMnuV2
import com.app.tgtg.model.remote.manufacturer.request.AdapterItemType
import databinding.BasicItemBinding
import databinding.DuoItemBinding
import databinding.HighlightedItemBinding
import databinding.IndexedItemBinding
import databinding.ItemBinding
import databinding.RecyclerItemBinding
import databinding.SimpleItemBinding
import formatting.PriceFormatter
import nps.NpsCallback
import utils.ViewUtils

class ManufacturerItemsAdapter(
    private val itemChangedCallback: ItemChangedCallback,
    val items: ArrayList<AdapterItem>?,
    private val showBrand: Boolean,
) :
    RecyclerView.Adapter<BaseItemViewHolder>() {
    /**
     * Used only when an NPS row is bound; it is wrapped in a RatingSelectedCallback on every bind,
     * so a new listener applies from the next bind on.
     */
    var npsListener: NpsCallback? = null
    var selectedRating = 0
    /**
     * Must be non-null whenever an NPS row is bound, because the bind dereferences it with !!.
     */
    var ratings: MutableList<nps.RatingItem>? = null
    /**
     * Copied into each text holder when it is created, so a later change only affects text holders
     * created afterwards.
     */
    var textStyle: Int = 0

    /**
     * View types start at 1 because getItemViewType returns 0 for any element type not listed.
     */
    private val viewTypeItem = 1
    private val viewTypeHeader = 2
    private val viewTypeText = 3
    private val viewTypeNps = 4
    private val viewTypeStoryCard = 5
    private val viewTypeDuo = 6
    private val viewTypeCarousel = 7

    /**
     * Appends at the end and reports one inserted row at the old size; with 5 rows the new one
     * lands at position 5. The list must be non-null, or the !! throws before anything is added.
     */
    fun addItem(
        item: AdapterItem,
    ) {
        val position = items!!.size
        items.add(item)
        notifyItemRangeInserted(position, 1)
    }

    /**
     * A null list shows as an empty adapter rather than failing.
     */
    override fun getItemCount() = items?.size ?: 0

    // A missing element type compares as the text "null" and falls through to 0
    override fun getItemViewType(position: Int): Int = when (items?.get(position)?.element?.elementType.toString()) {
        AdapterItemType.ITEM.toString() -> viewTypeItem
        AdapterItemType.ELEMENT_HEADER.toString() -> viewTypeHeader
        AdapterItemType.PARCEL_TEXT.toString() -> viewTypeText
        AdapterItemType.NPS.toString() -> viewTypeNps
        AdapterItemType.MANUFACTURER_STORY_CARD.toString() -> viewTypeStoryCard
        AdapterItemType.DUO_ITEMS_V2.toString() -> viewTypeDuo
        AdapterItemType.SMALL_CARDS_CAROUSEL.toString() -> viewTypeCarousel
        else -> 0
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        when (getItemViewType(position)) {
            viewTypeItem -> {
                val itemHolder = holder as HighlightedItemViewHolder
                val adapterItem = items?.get(position)
                // Rows whose element is not an ItemMnuV2 are left with whatever the reused holder
                // showed before.
                if (adapterItem != null && adapterItem.element is ItemMnuV2) {
                    val element = adapterItem.element as ItemMnuV2?
                    val binding = itemHolder.binding
                    val cardBinder = ItemCardBinder(itemHolder.showBrand, element, binding, itemHolder.itemChangedCallback)
                    if (element == null) {
                        binding.cardContainer.visibility = View.GONE
                    } else {
                        val item = element.item
                        val coverUrl = item.coverPicture?.currentUrl
                        // The old image is cleared first so a recycled card does not briefly show
                        // the previous item's cover while the new one loads.
                        ViewUtils.resetImage(binding.ivStoreCoverImage)
                        ViewUtils.loadImage(coverUrl, binding.ivStoreCoverImage)
                        binding.tvItemName.text = item.itemName
                        // The brand block shows only when brand display is on and the item has a
                        // brand; a brand without a logo URL still shows its name.
                        if (itemHolder.showBrand) {
                            val brand = item.manufacturerItemProperties.brand
                            if (brand != null) {
                                val logoUrl = brand.brandLogo?.currentUrl
                                if (logoUrl != null) {
                                    binding.ivBrandLogo.visibility = View.VISIBLE
                                    ViewUtils.loadLogo(logoUrl, binding.ivBrandLogo)
                                } else {
                                    binding.ivBrandLogo.visibility = View.GONE
                                }
                                binding.tvBrandName.visibility = View.VISIBLE
                                binding.tvBrandName.text = brand.brandName
                            } else {
                                binding.ivBrandLogo.visibility = View.GONE
                                binding.tvBrandName.visibility = View.GONE
                            }
                        } else {
                            binding.ivBrandLogo.visibility = View.GONE
                            binding.tvBrandName.visibility = View.GONE
                        }
                        val estimatedDelivery = item.manufacturerItemProperties.estimatedDelivery
                        val root = binding.root
                        if (estimatedDelivery != null) {
                            // The estimated delivery is filled into a format string. When the
                            // value is null the text is left empty.
                            val format = root.context.getString(2132018384)
                            binding.tvEstimatedDelivery.text = String.format(format, estimatedDelivery)
                        } else {
                            binding.tvEstimatedDelivery.text = ""
                        }
                        // Price colour depends on availability, using the same
                        // ItemCardBinder.isAvailable check that fades the card below.
                        binding.tvPrice.text = PriceFormatter.formatPrice(item.itemPrice, 1)
                        binding.tvPrice.setTextColor(
                            ContextCompat.getColor(
                                root.context,
                                if (ItemCardBinder.isAvailable(item)) 2131100541 else 2131100523
                            )
                        )
                        val tags = item.tags
                        // Null and empty tag lists both hide the tag view.
                        if (tags != null && !tags.isEmpty()) {
                            val currentTags = item.tags
                            binding.cvTags.setTags(currentTags)
                            binding.cvTags.visibility = if (currentTags.isEmpty()) View.GONE else View.VISIBLE
                        } else {
                            binding.cvTags.visibility = View.GONE
                        }
                        val itemValue = item.itemValue
                        // The struck-through original price shows only for a non-null value with
                        // non-zero minor units; a value of 0 minor units hides it.
                        if (itemValue != null && itemValue.minorUnits != 0) {
                            binding.tvOriginalPrice.visibility = View.VISIBLE
                            binding.tvOriginalPrice.text = PriceFormatter.formatPrice(itemValue, 1)
                            binding.tvOriginalPrice.paintFlags =
                                binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            binding.tvOriginalPrice.visibility = View.GONE
                        }
                        // Unavailable items are shown faded
                        binding.ivStoreCoverImage.alpha = if (ItemCardBinder.isAvailable(item)) 1.0f else 0.4f
                        binding.titleContainer.alpha = if (ItemCardBinder.isAvailable(item)) 1.0f else 0.4f
                        binding.brandContainer.alpha = if (ItemCardBinder.isAvailable(item)) 1.0f else 0.4f
                        binding.detailsContainer.alpha = if (ItemCardBinder.isAvailable(item)) 1.0f else 0.4f
                        binding.tvEstimatedDelivery.alpha = if (ItemCardBinder.isAvailable(item)) 1.0f else 0.4f
                        binding.tvOriginalPrice.alpha = if (ItemCardBinder.isAvailable(item)) 1.0f else 0.4f
                        // Tapping the card hands the card binder built above to the click
                        // listener.
                        binding.cardContainer.setOnClickListener(ClickListener(19, cardBinder))
                    }
                }
            }

            viewTypeNps -> {
                val npsHolder = holder as BasicItemViewHolder
                // The selected rating and ratings are read from the adapter at each bind, so
                // changing them needs a rebind to show.
                npsHolder.binding.ratingView.bindRatings(ratings!!, selectedRating, RatingSelectedCallback(npsListener, 0))
            }

            viewTypeHeader -> {
                val headerHolder = holder as SimpleItemViewHolder
                val adapterItem = items?.get(position)
                // Each text line is hidden when its value is null, so a header with only a subtext
                // shows just the subtitle.
                if (adapterItem != null && adapterItem.element is HeaderMnuV2) {
                    val header = adapterItem.element as HeaderMnuV2
                    val text = header.text
                    val binding = headerHolder.binding
                    if (text != null) {
                        binding.titleTv.visibility = View.VISIBLE
                        binding.titleTv.text = text
                    } else {
                        binding.titleTv.visibility = View.GONE
                    }
                    val subtext = header.subtext
                    if (subtext != null) {
                        binding.subTitleTv.visibility = View.VISIBLE
                        binding.subTitleTv.text = subtext
                    } else {
                        binding.subTitleTv.visibility = View.GONE
                    }
                }
            }

            viewTypeStoryCard -> {
                val storyHolder = holder as ItemViewHolder
                val adapterItem = items?.get(position)
                // Only the click listener is set here; the story card's content comes from its
                // layout.
                if (adapterItem != null && adapterItem.element is InfoMnuV2) {
                    storyHolder.binding.storyCard.setOnClickListener(ClickListener(14, storyHolder))
                }
            }

            viewTypeText -> {
                val textHolder = holder as IndexedItemViewHolder
                val adapterItem = items?.get(position)
                if (adapterItem != null && adapterItem.element is TextMnuV2) {
                    val title = (adapterItem.element as TextMnuV2).title
                    val binding = textHolder.binding
                    if (title != null) {
                        binding.itemTextTitleTv.visibility = View.VISIBLE
                        binding.itemTextTitleTv.text = title
                    } else {
                        binding.itemTextTitleTv.visibility = View.GONE
                    }
                    val text = (adapterItem.element as TextMnuV2).text
                    if (text != null) {
                        binding.itemTextBodyTv.visibility = View.VISIBLE
                        binding.itemTextBodyTv.text = text
                    } else {
                        binding.itemTextBodyTv.visibility = View.GONE
                    }
                    // A textStyle above 0 uses 48dp vertical padding, otherwise 96dp; horizontal
                    // padding stays 26dp in both cases.
                    if (textHolder.textStyle > 0) {
                        binding.itemTextContainer.setPadding(
                            ViewUtils.dpToPx(26), ViewUtils.dpToPx(48), ViewUtils.dpToPx(26), ViewUtils.dpToPx(48)
                        )
                    } else {
                        binding.itemTextContainer.setPadding(
                            ViewUtils.dpToPx(26), ViewUtils.dpToPx(96), ViewUtils.dpToPx(26), ViewUtils.dpToPx(96)
                        )
                    }
                }
            }

            viewTypeDuo -> {
                val duoHolder = holder as ItemBindingViewHolder
                val adapterItem = items?.get(position)
                if (adapterItem != null && adapterItem.element is DuoMnuV2) {
                    val itemLeft = (adapterItem.element as DuoMnuV2).itemLeft
                    val itemRight = (adapterItem.element as DuoMnuV2).itemRight
                    val callback = duoHolder.itemChangedCallback
                    // The left item is bound at index 0 and the right at index 1.
                    val duoBinder = DuoItemsBinder(duoHolder.showBrand, itemLeft, itemRight, duoHolder.binding, callback)
                    duoBinder.bindItem(0, itemLeft)
                    duoBinder.bindItem(1, itemRight)
                    // A non-null callback is cast to ItemViewTracker, so any callback passed to
                    // this adapter must be one. The duo binder's view map is merged into its
                    // tracked views.
                    if (callback != null) {
                        (callback as ItemViewTracker).trackedViews.putAll(duoBinder.viewMap)
                    }
                }
            }

            viewTypeCarousel -> {
                val carouselHolder = holder as ParcelableItemViewHolder
                val adapterItem = items?.get(position)
                // A carousel with no cards skips binding altogether, so the holder keeps its
                // earlier content.
                if (adapterItem != null && adapterItem.element is ItemsCarouselMnuV2 &&
                    !(adapterItem.element as ItemsCarouselMnuV2).cards.isEmpty()
                ) {
                    val binding = carouselHolder.binding
                    val callback = carouselHolder.itemChangedCallback
                    val carouselElement = adapterItem.element as ItemsCarouselMnuV2
                    val title = carouselElement.title
                    // A null title hides the name view.
                    if (title != null) {
                        binding.categoryNameTv.visibility = View.VISIBLE
                        binding.categoryNameTv.text = title
                    } else {
                        binding.categoryNameTv.visibility = View.GONE
                    }
                    val cards = carouselElement.cards
                    val itemsRv = binding.itemsRV
                    // The layout manager and adapter are attached before the saved state is
                    // restored, because restoring needs a layout manager already in place.
                    // The holder keeps the inner list so onViewRecycled can save its scroll state.
                    carouselHolder.recyclerView = itemsRv
                    // A fresh controller, layout manager and card adapter are made on every bind,
                    // so nothing from a previous carousel stays on the reused list.
                    val controller = carousel.CategoryCarouselController(adapterItem, binding, callback)
                    controller.layoutManager = LinearLayoutManager(itemsRv.context, LinearLayoutManager.HORIZONTAL, false)
                    controller.adapter = CategoryCardAdapter(callback, cards)
                    itemsRv.layoutManager = controller.layoutManager
                    itemsRv.adapter = controller.adapter
                    // Posting waits until the inner list has been laid out, so the visible cards
                    // can be measured before they are tracked.
                    itemsRv.post { carousel.CategoryCarouselController.trackVisibleCards(controller) }
                    // Listeners are cleared first because the same inner list is rebound on reuse,
                    // and each bind would otherwise add one more scroll listener.
                    itemsRv.clearOnScrollListeners()
                    itemsRv.addOnScrollListener(carousel.CarouselScrollListener(controller))
                    // Restore the scroll position saved when the holder was recycled, if it was
                    // saved for this same carousel
                    val savedState = carouselHolder.savedState.takeIf { itemsRv.tag === adapterItem }
                    itemsRv.tag = adapterItem
                    if (savedState != null) {
                        itemsRv.layoutManager?.onRestoreInstanceState(savedState)
                    }
                }
            }

            else -> (holder as CompactItemViewHolder).binding.cardContainer.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder = when (viewType) {
        // Every binding is inflated without a parent and not attached; the RecyclerView adds the
        // view itself.
        viewTypeItem -> HighlightedItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), null, false
        ).let { HighlightedItemViewHolder(it, itemChangedCallback, showBrand) }

        viewTypeNps -> BasicItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), null, false
        ).let { BasicItemViewHolder(it) }

        viewTypeHeader -> SimpleItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), null, false
        ).let { SimpleItemViewHolder(it) }

        viewTypeStoryCard -> ItemBinding.inflate(
            LayoutInflater.from(parent.context), null, false
        ).let { ItemViewHolder(it, itemChangedCallback) }

        viewTypeDuo -> DuoItemBinding.inflate(
            LayoutInflater.from(parent.context), null, false
        ).let { ItemBindingViewHolder(showBrand, it, itemChangedCallback) }

        viewTypeText -> IndexedItemBinding.inflate(
            LayoutInflater.from(parent.context), null, false
        ).let { IndexedItemViewHolder(it, textStyle) }

        // The carousel holder carries the callback used by the category cards and the carousel
        // controller.
        viewTypeCarousel -> RecyclerItemBinding.inflate(
            LayoutInflater.from(parent.context), null, false
        ).let { ParcelableItemViewHolder(it, itemChangedCallback) }

        else -> HighlightedItemBinding.inflate(
            LayoutInflater.from(parent.context), null, false
        ).let { CompactItemViewHolder(it) }
    }

    override fun onViewRecycled(holder: BaseItemViewHolder) {
        super.onViewRecycled(holder)
        if (holder is ParcelableItemViewHolder) {
            // The inner list's scroll state is saved when the row leaves the screen; it is
            // restored in onBindViewHolder only if the row is rebound to the same AdapterItem.
            holder.savedState = holder.recyclerView?.layoutManager?.onSaveInstanceState()
        }
    }
}
