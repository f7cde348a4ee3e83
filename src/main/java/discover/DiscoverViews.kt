package discover

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.AnalyticsLogger
import app.ui.handlers.ViewActionHandler
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.tabdiscover.model.buckets.ExpressBucketModel
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** An announcement of the discover page; a tap opens its [url]. */
class AnnouncementView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun bind(title: String?, url: String) {
        text = title
        // Each bind replaces the earlier click listener, so a recycled view opens only the url of
        // its latest bind.
        setOnClickListener { ViewActionHandler(11, this, url).invoke(it) }
    }
}

/** A bucket's header with its title and "see all", which opens the whole bucket. */
class BucketHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /**
     * Resolved when the view is constructed. The cast throws unless the application context is a
     * TgtgApplication.
     */
    val eventTrackingManager: AnalyticsLogger =
        (context.applicationContext as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger

    fun bind(bucket: DiscoverBucket) {
        text = bucket.bucketTitle
        // The click keeps the bucket passed to this bind, so rebinding is needed to change what it
        // opens.
        setOnClickListener { ViewActionHandler(10, this, bucket).invoke(it) }
    }
}

/** A bucket's linked card; a tap opens its [url]. */
class BucketItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    fun bind(title: String?, url: String) {
        text = title
        setOnClickListener { ViewActionHandler(13, this, url).invoke(it) }
    }
}

/** An express bucket; a tap hands its payload to [onBucketClick]. */
class ExpressBucketView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    var onBucketClick: ((String?) -> Unit)? = null

    fun bind(model: ExpressBucketModel) {
        // The bound model is not shown as text. It only goes with the click.
        setOnClickListener { ViewActionHandler(12, this, model).invoke(it) }
    }

    /**
     * Does nothing while onBucketClick is null. A null payload is passed on as it is.
     */
    fun onBucketClicked(payload: String?) {
        onBucketClick?.invoke(payload)
    }
}
