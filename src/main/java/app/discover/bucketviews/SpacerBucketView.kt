/*
 * Fills a spacer bucket's title, subtitle, button label and optional spacer text, and binds the
 * button to bindInternalForBucket. Rows of other types are ignored, so the views keep whatever an
 * earlier call set.
 */
package app.discover.bucketviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.SpacerBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import databinding.SpacerBucketBinding
import extensions.bind

class SpacerBucketView(context: Context) : BucketView(context) {
    private var binding: SpacerBucketBinding
    /**
     * Unset until the first accepted row, then holds that row's bucket.
     */
    private lateinit var bucket: DiscoverBucket

    init {
        binding = SpacerBucketBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        if (discoverRow !is SpacerBucket) return
        bucket = discoverRow.bucket
        binding.titleText.text = bucket.title
        binding.subtitleText.text = bucket.subtext

        bucket.button.let { text ->
            binding.toDeliveryBtn.apply {
                this.text = text
            }
        }

        // The spacer title and text show only when the bucket has spacer text; a null spacer
        // hides the title and empties the text.
        bucket.spacer?.let { spacerText ->
            binding.bagsWithinTitle.visibility = View.VISIBLE
            binding.spacerText.text = spacerText
        } ?: run {
            binding.bagsWithinTitle.visibility = View.GONE
            binding.spacerText.text = null
        }

        // The button is bound again on every accepted row, after all texts are filled.
        binding.toDeliveryBtn.bind { bindInternalForBucket() }
    }

}
