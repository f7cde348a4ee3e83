package com.adyen.checkout.ui.core

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.ui.items.PaymentDestination
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabprofile.impact.orderList.OrderListActivity
import com.app.tgtg.activities.tabprofile.legal.privacy.trackingconsent.TrackingConsentDetailActivity
import com.app.tgtg.activities.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.signIn

/** The app's shared click listener's back, close and go-on cases, each on the screen it acts on. */
@RunWith(RobolectricTestRunner::class)
class ClickListenerTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Test
    fun backClosesTheScreens() {
        signIn(backend)
        val orders = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        a_2(26, orders).onClick(View(orders))
        assertTrue(orders.isFinishing)

        val consent = Robolectric.buildActivity(TrackingConsentDetailActivity::class.java).setup().get()
        a_2(27, consent).onClick(View(consent))
        assertTrue(consent.isFinishing)

        // Any case past the last is the web view's back.
        val web = Robolectric.buildActivity(WebViewActivity::class.java).setup().get()
        a_2(29, web).onClick(View(web))
        assertTrue(web.isFinishing)
    }

    @Test
    fun closeDismissesTheDialog() {
        val activity = Robolectric.buildActivity(OrderListActivity::class.java).setup().get()
        val dialog = Dialog(activity).apply { show() }
        a_2(25, dialog).onClick(View(activity))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recommendedStoreGoesOnToDiscoverAfresh() {
        signIn(backend)
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity::class.java)
        val activity = Robolectric.buildActivity(com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(com.app.tgtg.R.id.s18_store_login_container, com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreSuccessFragment()).commitNow()

        activity.findViewById<View>(com.app.tgtg.R.id.s18_discover_button).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component?.className)
        assertEquals(PaymentDestination.DISCOVER, started.getSerializableExtra("DESTINATION"))
    }
}
