/*
 * Collects navigation options for opening MainActivity and starts it from the given activity, then
 * closes the caller. Callers set the public vars before launch(), which copies each option once
 * into intent extras under fixed keys. Changes made after launch() have no effect on the started
 * activity.
 */
package app.ui.items

import android.app.Activity
import android.content.Intent
import app.filter.ItemFilter
import app.invitation.OrderStep
import app.ui.util.ComposeUiUtils
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

class MainActivityNavigator(
    @JvmField
    val activity: Activity,
    var destination: MainDestination = MainDestination.DEFAULT,
    var action: MainActivityAction = MainActivityAction.NONE,
    val filter: ItemFilter? = null,
    val token: String? = null,
    animate: Boolean = true,
    val shouldLookForUpdate: Boolean = false
) {
    /**
     * Overload for callers passing only the activity: uses the default destination, the NONE
     * action and the other defaults.
     */
    constructor(activity: Activity) : this(activity, MainDestination.DEFAULT)

    var clearTask = false
    val newTask = false
    var enterAnim = R.anim.slide_aside_enter
    var exitAnim = R.anim.slide_aside_exit
    var id: String? = null
    var fromWidget: Boolean? = null
    var toDeliveryFrom: String? = null
    var popupForMain: OrderStep = OrderStep.NONE
    val mystoreUrl: String? = null
    var animate: Boolean = true

    /**
     * The constructor parameter only seeds the property, so animate can still be switched off
     * after construction.
     */
    init {
        this.animate = animate
    }

    fun launch() {
        val intent = Intent(activity, MainActivity::class.java).putExtra(
            "DESTINATION",
            destination
        ).putExtra("ACTION", action).putExtra("FILTER", filter).putExtra("TOKEN", token)
            .putExtra(
                "FROM_WIDGET",
                fromWidget
            ).putExtra("TO_DELIVERY_FROM", toDeliveryFrom)
            .putExtra("ID", id).putExtra("SHOULD_LOOK_FOR_UPDATE", shouldLookForUpdate)
            .putExtra("MYSTORE_URL", mystoreUrl)
        if (newTask) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The popup step is added only when set, so for NONE the extra is absent rather than
        // stored.
        if (popupForMain != OrderStep.NONE) intent.putExtra("popupFromOrder", popupForMain)
        // With animate on, enterAnim and exitAnim are passed as the transition options of the
        // start call.
        if (animate) {
            activity.startActivity(
                intent,
                ComposeUiUtils.makeCustomTransitionBundle(
                    activity,
                    enterAnim,
                    exitAnim
                )
            )
        } else {
            activity.startActivity(intent)
        }
        // finishAffinity also finishes activities below this one in the task that share its
        // affinity; otherwise only the caller finishes.
        if (clearTask) {
            activity.finishAffinity()
        } else {
            activity.finish()
        }
    }
}
