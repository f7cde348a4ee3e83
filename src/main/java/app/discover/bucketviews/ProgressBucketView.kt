/*
 * Fills a flagged bucket's title and subtitle and animates its progress bar forward from a fixed
 * start. The animator is created in setDiscoverRow, so every accepted row starts a fresh
 * animation. Rows that are not flagged buckets change nothing.
 */
package app.discover.bucketviews

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.FlaggedBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import databinding.ProgressBucketBinding

class ProgressBucketView(context: Context) : BucketView(context) {
    private val binding: ProgressBucketBinding
    private lateinit var bucket: DiscoverBucket
    private var highlighted = false

    /**
     * Only the end value depends on highlighting; every animation starts from the same value.
     */
    private val startProgress = 50
    private val midProgress = 85
    private val endProgress = 100

    init {
        binding = ProgressBucketBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Initialize start progress at the start for when the animation is triggered
        binding.progressBar.progress = startProgress
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        if (discoverRow !is FlaggedBucket) return
        bucket = discoverRow.bucket
        highlighted = discoverRow.isHighlighted
        binding.titleText.text = bucket.title
        binding.subtitleText.text = bucket.subtext

        // A highlighted row animates 50 to 100, and any other row animates 50 to 85.
        ValueAnimator.ofInt(
            startProgress,
            if (highlighted) endProgress else midProgress
        ).apply {
            addUpdateListener { animation ->
                (animation.animatedValue as Int).let { progress ->
                    binding.progressBar.progress = progress
                }
            }
            // The bar stays at 50 for 300 ms before moving; init set that value. It reaches its
            // end value 800 ms after it starts moving.
            startDelay = 300L
            duration = 800L
            start()
        }
    }

}
