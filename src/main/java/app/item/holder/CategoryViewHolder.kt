/*
 * Holds a category card's view binding and the callback for its clicks.
 */
package app.item.holder

import databinding.CategoryCardBinding

class CategoryViewHolder(
    val binding: CategoryCardBinding,
    val callback: CategoryCardCallback
) : BaseViewHolder(binding.root)
