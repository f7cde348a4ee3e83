/*
 * Shows a job bucket with context and headline texts, a close button and, when the user settings
 * carry a careers URL, a call to action that publishes that URL. Row data arrives through
 * setDiscoverRow. The careers binding is set up separately, each time the view is attached, so it
 * does not depend on the row.
 */
package app.discover.bucketviews

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem
import com.app.tgtg.activities.tabdiscover.model.buckets.SimpleBucket
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import databinding.JobBucketBinding
import extensions.bind

class JobBucketView(
    context: Context,
    private val removeSelfFromParent: (JobBucketView) -> Unit,
) : BucketView(context) {
    var binding: JobBucketBinding
    private lateinit var bucket: DiscoverBucket
    private var discoverRow: BucketItem? = null
    /**
     * Built on first use, which is the first attach, not at construction.
     */
    private val viewModel: BucketViewModel by lazy { BucketViewModel(ApiClientFactory.getUserRepository(context)) }

    init {
        binding = JobBucketBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupView()
    }

    private fun setupView() {
        // Without a careers URL nothing is bound, so the view has no call to action.
        viewModel.userRepository.getSettings().careersUrl?.let { url ->
            this@JobBucketView.bind {
                UnifiedMessengerV2.getInstance().publish(MessengerActions.DISCOVERY_OPEN_CALL_TO_ACTION, url)
            }
        }
    }

    override fun setDiscoverRow(discoverRow: BucketItem) {
        // Rows of other types are ignored, so texts set by an earlier call stay.
        if (discoverRow !is SimpleBucket) return
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        binding.jobContextText.text = bucket.jobContext
        binding.jobHeadlineText.text = bucket.jobHeadline
        // The owner's callback receives this view and decides how to remove it.
        binding.closeBtn.bind { removeSelfFromParent(this@JobBucketView) }
    }
}
