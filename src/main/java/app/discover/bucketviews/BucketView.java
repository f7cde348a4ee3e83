package app.discover.bucketviews;

import android.content.Context;
import android.widget.FrameLayout;
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItem;

/** A row view of the discover page; each kind shows the row ([BucketItem]) it is given in its own way. */
public abstract class BucketView extends FrameLayout {
    /**
     * The row last given to setDiscoverRow; null before the first call.
     */
    private BucketItem discoverRow;

    public BucketView(Context context) {
        super(context);
    }

    public BucketItem getDiscoverRow() {
        return discoverRow;
    }

    /**
     * Subclasses override this to show the row. They call super first so getDiscoverRow returns
     * the new row.
     */
    public void setDiscoverRow(BucketItem discoverRow) {
        this.discoverRow = discoverRow;
    }

    /** Opens the main screen's delivery tab, from a discover row's button. */
    protected void bindInternalForBucket() {
        android.app.Activity activity = extensions.Extensions.findActivity(getContext());
        // Does nothing unless the hosting activity is a MainActivity.
        if (activity instanceof com.app.tgtg.activities.main.MainActivity) {
            ((com.app.tgtg.activities.main.MainActivity) activity).navigateToTab(common.MainTab.MANUFACTURER, "Discover");
        }
    }
}
