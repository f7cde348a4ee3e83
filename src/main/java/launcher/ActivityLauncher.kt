package launcher

import android.app.Activity
import app.inject.Navigator

/**
 * Opens items and feature pages for the card and row actions (ViewActionHandler) through Navigator.
 * Filed beside its caller, not under launcher/, because it needs Navigator, which builds with the
 * activities.
 */
object ActivityLauncher {
    /**
     * Opens the item [itemId] in the screen [itemActivityClass]; [analyticsSourceValue] (where it
     * was opened from) and [analyticsStartTrigger] (the screen it was opened on) go with it.
     */
    @JvmStatic
    fun openItem(
        itemActivityClass: Class<*>,
        activity: Activity,
        itemId: String,
        deeplinkId: String?,
        analyticsSourceValue: String? = null,
        analyticsStartTrigger: String? = null,
    ) = Navigator.openItemView(
        itemActivityCls = itemActivityClass,
        activity = activity,
        itemId = itemId,
        deeplinkId = deeplinkId,
        enterFrom = analyticsStartTrigger,
        openedFrom = analyticsSourceValue,
    )

    /** Opens the page that explains the app's feature a discover card presents: the help center's "how it works". */
    @JvmStatic
    fun openFeature(activity: Activity) = Navigator.openHelpCenter(activity, goToHowTgtgWorks = true)
}
