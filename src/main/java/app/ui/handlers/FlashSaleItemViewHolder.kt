package app.ui.handlers

import androidx.recyclerview.widget.RecyclerView
import flashsales.FlashSaleRowBinding
import flashsales.FlashSalesAdapter

/** A flash sale row of [FlashSalesAdapter]. */
class FlashSaleItemViewHolder(val binding: FlashSaleRowBinding, val listener: FlashSalesAdapter.FavoriteListener) :
    RecyclerView.ViewHolder(binding.root)
