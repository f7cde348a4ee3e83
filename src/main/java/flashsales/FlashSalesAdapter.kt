package flashsales

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.handlers.ViewActionHandler
import com.app.tgtg.model.remote.item.response.FlashSalesItem

/** The flash sales list: a row a sale; a tap opens it, the heart toggles it as a favourite. */
class FlashSalesAdapter(
    val items: List<FlashSalesItem>,
    val favoriteListener: FavoriteListener,
) : RecyclerView.Adapter<app.ui.handlers.FlashSaleItemViewHolder>() {
    /** Hears taps on a sale. */
    var itemClickListener: ItemClickListener? = null

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): app.ui.handlers.FlashSaleItemViewHolder =
        app.ui.handlers.FlashSaleItemViewHolder(FlashSaleRowBinding.create(parent.context), favoriteListener)

    override fun onBindViewHolder(holder: app.ui.handlers.FlashSaleItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.title.text = item.displayName
        // Binding neither animates nor notifies, so a reused row shows its state without reporting
        // a toggle.
        holder.binding.favIcon.setFavorite(item.favorite, false, false)
        // The click listeners are set again on each bind, because a holder is reused for other
        // sales.
        holder.binding.favIcon.setOnClickListener { ViewActionHandler(0, item, holder).invoke(it) }
        holder.itemView.setOnClickListener { ViewActionHandler(this, item).invoke(it) }
    }

    /** Hears taps on a sale. */
    fun interface ItemClickListener {
        fun onItemClick(item: FlashSalesItem)
    }

    /** Hears favourite toggles of a sale (its [FlashSalesItem.favorite] already flipped). */
    fun interface FavoriteListener {
        fun onFavoriteClicked(item: FlashSalesItem)
    }
}

/** A flash sale row's views. */
class FlashSaleRowBinding(val root: LinearLayout, val title: TextView, val favIcon: FavoriteIconView) {
    companion object {
        fun create(context: Context): FlashSaleRowBinding {
            val title = TextView(context)
            val favIcon = FavoriteIconView(context)
            val root = LinearLayout(context).apply {
                // RecyclerView params, since the row is the child the list lays out.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Width 0 with weight 1 gives the title all the leftover width, which keeps the
                // heart at the end.
                addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                addView(favIcon)
            }
            return FlashSaleRowBinding(root, title, favIcon)
        }
    }
}

/** A heart that shows whether an item is a favourite. */
class FavoriteIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var isFavorite = false
        private set

    /** Shows [favorite]; [animate] and [notify] are accepted for the callers' form (no animation, no listener). */
    fun setFavorite(favorite: Boolean, animate: Boolean, notify: Boolean) {
        isFavorite = favorite
        // Selected mirrors the flag, so state-list drawables and tints follow it.
        isSelected = favorite
        // Platform star drawables stand for the heart.
        setImageResource(if (favorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
    }
}
