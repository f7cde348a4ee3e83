/*
 * Holds the bound description layout for a bucket's vertical header row.
 */
package app.discover

import androidx.recyclerview.widget.RecyclerView
import databinding.DescriptionBinding2

class DescriptionViewHolder(
    val binding: DescriptionBinding2
) : RecyclerView.ViewHolder(binding.root)
