/*
 * Builds the intents and dialog arguments that move the user between screens, filling extras under
 * string keys. Most methods pass slide or custom transition options, and some targets start with a
 * request code so the result comes back to the calling activity's onActivityResult. openItemView
 * and openOrder branch before launching. openItemView stops when there is no network, and
 * openOrder picks the activity from the order type or hands the intent to a callback. The
 * WithDefaults wrappers only fix some arguments and forward to the full methods.
 */
package app.inject

import cookies.CookieConsentCallback
import cookies.CookieSettingsCallback
import consent.CookiesDialogFragment
import launcher.IntentCallback
import logging.AppLogger
import util.Utils
import app.ui.util.ComposeUiUtils
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.ui.items.MainActivityNavigator
import app.ui.items.MainDestination
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.OrderType
import java.util.HashMap
import java.util.Locale

/**
 * Starts the app's activities and dialogs.
 */
object Navigator {

    /**
     * Shows the cookie dialog with a fresh argument bundle, tagged Cookies Fragment in
     * fragmentManager so it can be found again by that tag.
     */
    fun showCookiesFragment(fragmentManager: FragmentManager, isFromDeeplink: Boolean?, isLoggedIn: Boolean,
                            cookieConsentCallback: CookieConsentCallback? = null,
                            cookieSettingsCallback: CookieSettingsCallback? = null) {
        val bundle = Bundle().apply {
            // IS_FROM_APP_START is set to true on every call, whatever the caller passes.
            putBoolean("IS_FROM_APP_START", true)
            // IS_FROM_DEEPLINK is written only when the caller gives a value. For null the key is
            // absent, and a getBoolean reader gets its default instead.
            isFromDeeplink?.let { putBoolean("IS_FROM_DEEPLINK", it) }
            putBoolean("IS_LOGGED_IN", isLoggedIn)
        }
        // The constructor takes the settings callback first and the consent callback second, the
        // reverse of this method's parameter order, so keep that order when editing.
        val cookiesDialogFragment = CookiesDialogFragment(cookieSettingsCallback, cookieConsentCallback)
        cookiesDialogFragment.arguments = bundle
        cookiesDialogFragment.show(fragmentManager, "Cookies Fragment")
    }

    /**
     * Each GO_TO flag is added only when true, so the help screen sees a missing key rather than
     * false for the others. Several flags may be set at once.
     */
    fun openHelpCenter(activity: Activity, goToOrderHelp: Boolean = false, goToHowTgtgWorks: Boolean = false, goToJoinTgtg: Boolean = false){
        val helpIntent = Intent(activity, HelpCenterActivity::class.java)
        if (goToOrderHelp) helpIntent.putExtra("GO_TO_ORDER_HELP", true)
        if (goToHowTgtgWorks) helpIntent.putExtra("GO_TO_HOW_TGTG_WORKS", true)
        if (goToJoinTgtg) helpIntent.putExtra("GO_TO_JOIN_TGTG", true)

        // Started for a result with request code 720, which the calling activity's
        // onActivityResult receives.
        activity.startActivityForResult(helpIntent,  720, ComposeUiUtils.getSlideAnimationOptions(activity))
    }

    fun openDestination(activity: Activity, destination: MainDestination,
                        isFromWidget: Boolean = false, toDeliveryFrom: String? = null) {
        // The three properties are all set before launch is called.
        val navigator = MainActivityNavigator(activity)
        navigator.destination = destination
        navigator.fromWidget = isFromWidget
        navigator.toDeliveryFrom = toDeliveryFrom
        navigator.launch()
    }

    /**
     * itemActivityCls comes first but has a default, so callers that rely on the default must pass
     * activity and itemId by name.
     */
    fun openItemView(
        itemActivityCls: Class<*> = ItemViewActivity::class.java,
        activity: Activity,
        itemId: String,
        deeplinkId: String? = null,
        enterFrom: String? = null,
        displayType: String? = null,
        resumePaymentFlow: Boolean = false,
        shouldFinishCurrentActivity: Boolean = false,
        isFromDeeplink: Boolean = false,
        openedFrom: String? = null,
        fillerType: String? = null,
        deeplinkParametersMap: HashMap<*,*>? = null) {

        // With no network, the item screen is not opened and a toast is shown. When openedFrom is
        // exactly Widget, the main activity is launched with fromWidget set instead. The early
        // return also skips shouldFinishCurrentActivity, so the current activity stays open.
        if (!Utils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, R.string.no_internet, Toast.LENGTH_SHORT).show()
            if (openedFrom == "Widget"){
                val mainActivityNavigator = MainActivityNavigator(activity)
                mainActivityNavigator.fromWidget = true
                mainActivityNavigator.launch()
            }
            return
        }
        val intent = Intent(activity, itemActivityCls)
        intent.putExtra("item_id", itemId)
        // deeplinkId and enterFrom are added only when non-null. openedFrom, displayType,
        // fillerType and the map are always added, possibly with a null value.
        deeplinkId?.let { intent.putExtra("deeplink_id", it) }
        enterFrom?.let { intent.putExtra("enter_from", it) }
        intent.putExtra("resumePaymentFlow", resumePaymentFlow)
        intent.putExtra("isFromDeeplink", isFromDeeplink)
        intent.putExtra("openedFrom", openedFrom)
        intent.putExtra("displayType", displayType)
        intent.putExtra("fillerType", fillerType)
        intent.putExtra("deeplinkParametersMap", deeplinkParametersMap)
        // Request code 701 identifies this launch when the result returns.
        activity.startActivityForResult(intent, 701,
            ComposeUiUtils.makeCustomTransitionBundle(activity, R.anim.activity_no_animation, R.anim.anim_slide_out_left))

        // Finishing happens only after the launch call, so the item screen has already been
        // started when the current activity closes.
        if (shouldFinishCurrentActivity) activity.finish()
    }

    fun openLocationPicker(activity: Activity) {
        val intent = Intent(activity, LocationPickerActivity::class.java)
        // The picker is always marked as opened outside onboarding.
        intent.putExtra("IS_ONBOARDING", false)
        // The result comes back with request code 1212.
        activity.startActivityForResult(intent, 1212,
            ComposeUiUtils.makeCustomTransitionBundle(activity, R.anim.anim_slide_in_left, R.anim.anim_slide_out_right))
    }

    fun openManufacturerAbout(activity: FragmentActivity) {
        val intent = Intent(activity, ManufacturerAboutActivity::class.java)
        AppLogger.log("goto about")
        // Started without a request code, so no result returns to the caller.
        activity.startActivity(intent,
            ComposeUiUtils.getSlideAnimationOptions(activity))
    }

    fun openNotificationSettings(activity: Activity, deeplinkParametersMap: HashMap<*, *>? = null, shouldOpenSystemSettingsPage: Boolean = false) {
        val intent = Intent(activity, NotificationSettingsActivity::class.java)
        // Both extras are always written, the map possibly as null.
        intent.putExtra("deeplinkParametersMap", deeplinkParametersMap)
        intent.putExtra("openSystemSettings", shouldOpenSystemSettingsPage)
        activity.startActivity(intent,
            ComposeUiUtils.getSlideAnimationOptions(activity))
    }

    fun openOrder(activity: Activity, orderId: String?, invitationId: String?,
                  orderType: OrderType, intentCallback: IntentCallback?, isAutoShowQrcodeView: Boolean) {
        // CHARITY, MAGICBAG and FLASH_SALES all go to SurpriseBagOrderActivity, and MANUFACTURER
        // goes to ManufacturerOrderActivity. Any other type goes to CharityOrderActivity, so a
        // CHARITY order does not open CharityOrderActivity.
        val intent = when (orderType) {
            OrderType.CHARITY, OrderType.MAGICBAG, OrderType.FLASH_SALES -> Intent(activity, SurpriseBagOrderActivity::class.java)
            OrderType.MANUFACTURER -> Intent(activity, ManufacturerOrderActivity::class.java)
            else -> Intent(activity, CharityOrderActivity::class.java)
        }

        orderId?.let { intent.putExtra("ORDERID", it) }
        invitationId?.let { intent.putExtra("invitationId", it) }
        intent.putExtra("autoShowRedeemerView", isAutoShowQrcodeView)

        // With a callback, the intent is handed over with a null second argument and nothing is
        // started here, leaving the launch to the callback. Without one, the order screen starts
        // for a result with request code 333.
        if (intentCallback != null) {
            intentCallback.onResult(intent, null)
        } else {
            activity.startActivityForResult(
                intent,
                333,
                ComposeUiUtils.getSlideAnimationOptions(activity)
            )
        }
    }

    // Opens an order without auto-showing the redeemer view
    fun openOrderWithDefaults(activity: Activity,
                  orderId: String? = null, invitationId: String? = null,
                  orderType: OrderType, intentCallback: IntentCallback?,
    ) = openOrder(activity,orderId,invitationId,orderType,intentCallback,isAutoShowQrcodeView = false)

    fun openStoreView(activity: Activity,
                      storeId: String? = null,
                      store: StoreInformation? = null,
                      fromDeeplink: Boolean? = false,
                      displayType: String? = null,
                      fillerType: String? = null,
                      needBackAnimation: Boolean = true) {
        val intent = Intent(activity, StoreViewActivity::class.java)
        storeId?.let { intent.putExtra("store_id", it) }
        store?.let { intent.putExtra("store", it) }
        displayType?.let { intent.putExtra("displayType", it) }
        fillerType?.let { intent.putExtra("fillerType", it) }
        // fromDeeplink is a nullable Boolean, so this call resolves to the Serializable overload
        // and can store null. The other optional keys are skipped when null.
        intent.putExtra("from_deeplink", fromDeeplink)
        // When needBackAnimation is false, null options are passed and the default transition is
        // used.
        activity.startActivity(intent, if(needBackAnimation)
            ComposeUiUtils.getSlideAnimationOptions(activity) else null)
    }

    fun openUrl(activity: Activity, url: String?) {
        // A null url does nothing.
        if (url == null) return

        val fullUrl = when {
            url.startsWith("http://") || url.startsWith("https://") -> url
            else -> "http://$url"
        }
        activity.startActivity(
            Intent(Intent.ACTION_VIEW,
                Uri.parse(fullUrl.replace(" ", "")))
        )
    }

    fun openWebView(activity: Activity, destination: String, url: String?, title: Int?, allowAppOpenOrShowKeyboard: Boolean, text: String?) {
        val intent = Intent(activity, WebViewActivity::class.java)
        intent.putExtra("DESTINATION", destination)
        intent.putExtra("URL", url)
        // A null title throws NullPointerException here, before any screen starts, even though
        // this method and openWebViewWithDefaults accept a nullable title.
        intent.putExtra("TITLE", title!!)
        // ALLOW_ZOOM carries the allowAppOpenOrShowKeyboard value.
        intent.putExtra("ALLOW_ZOOM", allowAppOpenOrShowKeyboard)
        intent.putExtra("STRING_TITLE", text)
        // Only the storesignup and webform destinations start for a result, with request code
        // 1234; every other destination gets no result back.
        if (destination == "storesignup" || destination == "webform") {
            activity.startActivityForResult(intent, 1234, ComposeUiUtils.getSlideAnimationOptions(activity))
        } else{
            activity.startActivity(intent, ComposeUiUtils.getSlideAnimationOptions(activity))
        }
    }

    // Opens a web view without a string title
    fun openWebViewWithDefaults(activity: Activity, destination: String, url: String? = null, title: Int?,
                  allowAppOpenOrShowKeyboard: Boolean = false) = openWebView(activity, destination, url, title, allowAppOpenOrShowKeyboard,null)

    fun openMap(activity: Activity, latitude: Double, longitude: Double) {
        val locale = Locale.ENGLISH
        // The Kotlin template interpolates the coordinates before String.format runs, so the
        // ENGLISH locale does not change how they print. For 52.37 and 4.89, the URI is
        // geo:0,0?q=52.37, 4.89, with a space after the comma.
        val gmmIntentUri = Uri.parse(String.format(locale, "geo:0,0?q=$latitude, $longitude"))
        val streetView = Intent(Intent.ACTION_VIEW)
        streetView.data = gmmIntentUri
        // resolveActivity is checked first, so on a device with no app for geo URIs the user gets
        // a log line and a toast instead of an exception.
        if (streetView.resolveActivity(activity.packageManager) != null){
            activity.startActivity(streetView)
        } else {
            AppLogger.log("no map installed")
            Toast.makeText(activity, R.string.map_not_installed_warning, Toast.LENGTH_SHORT).show()
        }
    }
}
