/*
 * Drives the saved-payment-methods screen under Robolectric against a BackendStub. It waits for
 * both cards, removes one through the confirmation dialog, and checks the backend's list through
 * the app's RemoteApiService. It then deletes the other card directly and pauses and resumes the
 * activity to see the empty state. The private extensions read and click Compose semantics nodes
 * across the activity window and any dialog still showing, so dialog buttons are found the same
 * way as screen buttons.
 */
package com.app.tgtg.activities.tabmepage.settings.paymentoptions

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.api.RemoteApiService
import com.app.tgtg.R
import com.app.tgtg.TgtgApplication
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import testing.nodes
import testing.waitUntil
import testing.signIn

/** Saved payment methods over the backend stand-in: both lists, removing a card, the empty state after a reload. */
@RunWith(RobolectricTestRunner::class)
class PaymentOptionsActivityTest {
    /** The screen's nodes, and the open dialog's. */
    private fun PaymentOptionsActivity.nodes() =
        nodes(window.decorView) + nodes(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)

    /**
     * Flattens every node's Text semantics into one list of strings. Nodes without text add
     * nothing, and the dialog's texts follow the screen's.
     */
    private fun PaymentOptionsActivity.texts() =
        nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Clicks the first node, in screen-then-dialog order, that has an OnClick action and either
     * shows label as text or carries it in its content description. It throws
     * NoSuchElementException when nothing matches, so call it only after a wait has seen the
     * label.
     */
    private fun PaymentOptionsActivity.click(label: String) = nodes().first { node ->
        node.config.getOrNull(SemanticsActions.OnClick) != null &&
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } ||
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label))
    }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun removedCardLeavesTheListAndAReloadShowsTheEmptyState() = BackendStub().use { backend ->
        val app = signIn(backend)
        val controller = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup()
        val screen = controller.get()
        // Waiting on the second card means the list has loaded before its contents are asserted.
        waitUntil { "card-7002" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("card-7001", screen.getString(2132018854), screen.getString(2132018857), screen.getString(R.string.h3_card_expired))))

        screen.click(screen.getString(R.string.h3_remove_card))
        // Waits for the string resource with this numeric id, which the remove click brings up,
        // before the next click; clicking earlier would find no matching node.
        waitUntil { screen.getString(2132018837) in screen.texts() }
        screen.click(screen.getString(2132018839))
        waitUntil { "card-7001" !in screen.texts() }
        assertTrue(screen.getString(R.string.h3_card_removed) in screen.texts())
        // Checks the backend as well as the screen: only the second card is left after the
        // removal.
        assertEquals(listOf("card-7002"), runBlocking { api(app).getSavedPaymentMethods().getOrThrow() }.paymentMethods.map { it.cardIdentifier })

        // The other card goes elsewhere (another device); coming back to the screen reloads the list.
        runBlocking { api(app).deleteSavedCard(DeleteCardRequest("ADYEN", "card-7002")).getOrThrow() }
        // Pausing and resuming makes the screen reload, so the card deleted directly through the
        // API is gone and the empty-state title shows.
        controller.pause().resume()
        waitUntil { screen.getString(R.string.h3_no_payment_methods_title) in screen.texts() }
        assertFalse("card-7002" in screen.texts())
    }

    /**
     * Reaches the app's own RemoteApiService through its providers, so these calls go through the
     * same client the screen uses.
     */
    private fun api(app: android.app.Application) = (app as TgtgApplication).appProviders.remoteApiService.get() as RemoteApiService
}
