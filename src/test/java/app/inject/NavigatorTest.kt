/*
 * Checks Navigator's entry points from a themed AppCompatActivity. Each open call must start the
 * expected activity for result, with its request code and extras. An order must open the screen
 * for its order type, or be handed to a supplied callback. Opening an item while offline must
 * start nothing and show a toast. The cookies dialog must be shown with its argument flags.
 * Started intents are read back one at a time through the caller's Robolectric shadow.
 */
package app.inject

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.app.tgtg.R
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.model.remote.order.OrderType
import consent.CookiesDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavigatorTest {
    /**
     * The theme is set before setup creates the activity, so its AppCompat views inflate with
     * AppTheme.
     */
    private val caller = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * Takes the next activity started for result, or null if none has been started since the last
     * call.
     */
    private fun started() = shadowOf(caller).nextStartedActivityForResult

    @Test
    fun openStartsTheActivityWithItsExtrasAndRequestCode() {
        Navigator.openHelpCenter(caller, goToOrderHelp = true)
        started().let {
            assertEquals(HelpCenterActivity::class.java.name, it.intent.component!!.className)
            assertEquals(720, it.requestCode)
            assertTrue(it.intent.getBooleanExtra("GO_TO_ORDER_HELP", false))
        }
        Navigator.openItemView(activity = caller, itemId = "2001")
        started().let {
            assertEquals(ItemViewActivity::class.java.name, it.intent.component!!.className)
            assertEquals(701, it.requestCode)
            assertEquals("2001", it.intent.getStringExtra("item_id"))
        }
    }

    @Test
    fun anOrderOpensTheScreenOfItsTypeOrGoesToTheCallback() {
        // MAGICBAG and CHARITY open the same screen, while MANUFACTURER has its own.
        val screens = mapOf(
            OrderType.MAGICBAG to SurpriseBagOrderActivity::class.java,
            OrderType.CHARITY to SurpriseBagOrderActivity::class.java,
            OrderType.MANUFACTURER to ManufacturerOrderActivity::class.java,
        )
        screens.forEach { (type, screen) ->
            Navigator.openOrder(caller, "o1", null, type, null, true)
            val start = started()
            assertEquals(screen.name, start.intent.component!!.className)
            assertEquals(333, start.requestCode)
            assertEquals("o1", start.intent.getStringExtra("ORDERID"))
            assertTrue(start.intent.getBooleanExtra("autoShowRedeemerView", false))
        }
        var handed: String? = null
        // When a callback is given, the intent goes to the callback instead of being started, so
        // started returns null afterward.
        Navigator.openOrderWithDefaults(caller, invitationId = "i1", orderType = OrderType.FLASH_SALES) { intent, _ ->
            handed = intent.component!!.className + "/" + intent.getStringExtra("invitationId")
        }
        assertEquals(SurpriseBagOrderActivity::class.java.name + "/i1", handed)
        assertNull(started())
    }

    @Test
    fun withoutNetworkTheItemIsNotOpened() {
        val connectivity = caller.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline, so no item screen may start.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        Navigator.openItemView(activity = caller, itemId = "2001")
        assertNull(started())
        assertEquals(caller.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun cookiesDialogIsShownWithItsArguments() {
        Navigator.showCookiesFragment(caller.supportFragmentManager, null, true)
        // The dialog is shown through a fragment transaction, which completes only once the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = caller.supportFragmentManager.findFragmentByTag("Cookies Fragment") as CookiesDialogFragment
        val args = dialog.requireArguments()
        assertTrue(args.getBoolean("IS_FROM_APP_START"))
        assertTrue(args.getBoolean("IS_LOGGED_IN"))
        assertTrue(!args.containsKey("IS_FROM_DEEPLINK"))
    }
}
