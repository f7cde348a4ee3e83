/*
 * Holds the invisible-button header binding and its adapter, whose onUpdated callback a click
 * invokes.
 */
package app.discover

import androidx.recyclerview.widget.RecyclerView
import databinding.InvisibleButtonBinding

class InvisibleButtonViewHolder(
    val adapter: DiscoverBucketAdapter,
    val binding: InvisibleButtonBinding
) : RecyclerView.ViewHolder(binding.root)
