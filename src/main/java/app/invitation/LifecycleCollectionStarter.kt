package app.invitation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the share code collection while the activity is at least started.
 */
internal fun LifecycleCollectionStarter(
    activity: SurpriseBagOrderActivity,
): suspend CoroutineScope.() -> Unit = {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED, SharedEventCollector(activity))
}
