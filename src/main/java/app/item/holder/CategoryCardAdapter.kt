/*
 * Shows a list of category cards in a RecyclerView. onCreateViewHolder inflates a
 * CategoryCardBinding and wraps it, with the shared callback, in a CategoryViewHolder.
 * onBindViewHolder fills the title, body, icon and shop-all click from the card at that position.
 * Every row reports view type 0, so any holder can be rebound to any card.
 */
package app.item.holder

import databinding.CategoryCardBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.app.tgtg.model.remote.item.response.CategoryCard

import carousel.CategoryCardItem

import util.LoadHelper

class CategoryCardAdapter(
    private val callback: CategoryCardCallback,
    val cards: List<CategoryCard?>
) : RecyclerView.Adapter<BaseViewHolder>() {

    override fun getItemCount(): Int {
        return cards.size
    }

    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        (holder as CategoryViewHolder).let {
            // A null entry is still counted by getItemCount but is skipped here, so nothing is
            // bound for it.
            cards[position]?.let { item ->
                CategoryCardItem(item, it.binding, it.callback).let { viewModel ->
                    it.binding.title.text = item.title
                    it.binding.subTitle.text = item.body
                    it.binding.shopAll.setOnClickListener(com.adyen.checkout.ui.core.ClickListener(18, viewModel))
                    val img = item.categoryImage
                    // With no image the icon is hidden. With an image that has no currentUrl, the
                    // icon's visibility is left as it was and nothing is loaded.
                    if (img != null) {
                        img.currentUrl?.let { url ->
                            it.binding.categoryIconIv.visibility = View.VISIBLE
                            LoadHelper.loadImage(url, it.binding.categoryIconIv)
                        }
                    } else {
                        it.binding.categoryIconIv.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return CategoryViewHolder(CategoryCardBinding.inflate(LayoutInflater.from(parent.context)),
                callback)
    }
}
