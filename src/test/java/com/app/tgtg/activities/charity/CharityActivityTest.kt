/*
 * Opens CharityActivity directly, with a CheckoutFixture serving the backend, and steps through
 * its Compose screens by reading semantics texts and invoking click actions. Each helper waits for
 * its text to appear before acting, because backend loads finish after setup. One test walks from
 * home to the profile, the donation item, its inventory and the reservations. Another passes on an
 * item. A third enters through a post-purchase link that ends on the home list.
 */
package com.app.tgtg.activities.charity

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.payment.CheckoutFixture
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.nodes
import testing.waitUntil

/** The charity screens, started by name against the backend stand-in's charity item. */
@RunWith(RobolectricTestRunner::class)
class CharityActivityTest {
    /**
     * A new fixture is made for each test instance and closed after each test.
     */
    private val fixture = CheckoutFixture()

    @After
    fun close() = fixture.close()

    /**
     * The default intent names only the class. The post-purchase test passes a view intent
     * instead.
     */
    private fun open(intent: Intent = Intent(RuntimeEnvironment.getApplication(), CharityActivity::class.java)) =
        Robolectric.buildActivity(CharityActivity::class.java, intent).setup().get()

    private fun texts(activity: CharityActivity) =
        nodes(activity.window.decorView).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Polls until the text is among the screen's semantics texts.
     */
    private fun showing(activity: CharityActivity, text: String) = waitUntil({ texts(activity) }) { text in texts(activity) }

    private fun click(activity: CharityActivity, text: String) {
        showing(activity, text)
        // A node matches if it has a click action and either it or one of its direct children
        // carries exactly this text. This way a button whose label sits on a child node is still
        // found. The first match in tree order is clicked.
        nodes(activity.window.decorView).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(node) + node.children).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun homeLeadsToTheProfileTheReservationsTheDonationItemAndItsInventory() {
        val charity = open()
        click(charity, "Profile")
        showing(charity, "Tell us what you think of the donations")
        click(charity, "Home")
        click(charity, "Food bank donation")
        // the donation item: its products from the backend (the compiled product row, its quantity line a pinned string)
        showing(charity, "Text 00bb 2")
        click(charity, "Reserve")
        // its inventory, which goes on to the reservations
        showing(charity, "City Food Bank")
        // its items link goes on to the reservations, and so does reserving
        click(charity, "Items")
        showing(charity, "12/2026")
        // System back leaves the reservations for the item, so Reserve can be tried as the second
        // way there.
        charity.onBackPressedDispatcher.onBackPressed()
        click(charity, "Reserve")
        showing(charity, "12/2026")
    }

    @Test
    fun passingOnAnItemTakesItOffTheHome() {
        val charity = open()
        click(charity, "Food bank donation")
        click(charity, "Pass on")
        // Passing removes both the item and its Pass on button from the home list once the list
        // updates.
        waitUntil({ texts(charity) }) { "Pass on" !in texts(charity) && "Food bank donation" !in texts(charity) }
    }

    @Test
    fun thePostPurchaseDeepLinkShowsTheCompletedPurchaseThenHome() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://charity.foodshare.example/post_purchase"))
            .setClass(RuntimeEnvironment.getApplication(), CharityActivity::class.java)
        val charity = open(intent)
        click(charity, "Continue")
        showing(charity, "Food bank donation")
        // Continue must have moved on past the completion message, not just shown the home list
        // over it.
        assertTrue("Thank you, your purchase is complete" !in texts(charity))
    }
}
