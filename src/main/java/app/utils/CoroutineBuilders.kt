package app.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.inject.ActivityComponentImpl
import app.inject.ViewModelFactory
import base.BaseActivity

/** Helpers the app's fragments share. */
object CoroutineBuilders {
    /**
     * A fragment's view-model factory: the graph's factory of its activity's component, with the
     * fragment's own saved state; [delegate] where the fragment's activity is not on the graph.
     */
    @JvmStatic
    fun createModelFromFragment(fragment: Fragment, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        (fragment.activity as? BaseActivity)?.let { ViewModelFactory(it.generatedComponent() as ActivityComponentImpl) } ?: delegate

    /** Whether the device has a connected network. */
    @JvmStatic
    fun isNetworkAvailable(context: android.content.Context): Boolean = util.Utils.isNetworkAvailable(context)

    /** Drops the image a recycled [view] showed; images are set at once, so no load is left running. */
    @JvmStatic
    fun cancelImageLoad(view: android.widget.ImageView) = view.setImageDrawable(null)

    /** The status shown in place of a sold-out or ended item's pickup times. */
    @JvmStatic
    fun getItemStatusText(context: android.content.Context, item: com.app.tgtg.model.remote.item.response.BasicItem): String =
        context.getString(if (item.itemState == com.app.tgtg.model.remote.item.response.ItemState.SALES_ENDED) com.app.tgtg.R.string.s17_status_sales_ended else com.app.tgtg.R.string.s17_status_sold_out)
}
