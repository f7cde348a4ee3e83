package com.app.tgtg.activities.main.fragments.manufacturers

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import app.inject.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.waitUntil
import testing.signIn

/** The manufacturer item screen as Navigator.openItemView starts it (item_id), over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ManufacturerItemDetailsActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    private fun open(itemId: String): ActivityController<ManufacturerItemDetailsActivity> {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openItemView(ManufacturerItemDetailsActivity::class.java, caller, itemId)
        val controller = Robolectric.buildActivity(ManufacturerItemDetailsActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup()
        val screen = controller.get()
        waitUntil({ screen.viewModel.selectedItem.value }) { screen.viewModel.selectedItem.value?.information?.itemId == itemId }
        return controller
    }

    @Test
    fun shareSendsTheItemsDeliveryLink() {
        val screen = open("4002").get()
        screen.binding.ivRightIcon.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://share.app.example/item/4002/delivery", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aNewItemIdStartsTheScreenAgainForIt() {
        val controller = open("4002")
        val screen = controller.get()
        controller.newIntent(Intent(screen, ManufacturerItemDetailsActivity::class.java).putExtra("item_id", "4003"))
        assertTrue(screen.isFinishing)
        assertEquals("4003", shadowOf(screen).nextStartedActivity.getStringExtra("item_id"))
    }

    @Test
    fun theBottomBarSlidesInWithItsNavigationAndTheContentScrollsClearOfIt() {
        val screen = open("4002").get()
        val binding = screen.binding
        assertEquals(View.INVISIBLE, binding.bottomNavLayoutMnu.visibility)
        // the first layout pads the content by the bar's height; half a second later the bar slides in, showing its navigation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(binding.bottomBar.height > 0)
        assertEquals(binding.bottomBar.height, binding.itemViewScrollViewMnu.paddingBottom)
        assertEquals(View.VISIBLE, binding.bottomNavShadowMnu.visibility)
        assertEquals(View.VISIBLE, binding.bottomNavLayoutMnu.visibility)
        // the item's FAQ rows in view were counted on that layout, before any scroll
        assertTrue(screen.allItemsLoaded)
    }
}
