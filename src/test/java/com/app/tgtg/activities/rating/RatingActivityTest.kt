/*
 * Drives RatingActivity through its Compose pages, opened with an Order, a star rating and
 * RatingSource.ORDER. It checks three outputs: the activity result intent, the JSON and
 * would-buy-again answer the BackendStub records for order 3001, and the events in the
 * application's AnalyticsLogger. Pages are driven by tapping semantics nodes by their text and by
 * typing into the first node that accepts text. A rating of 2 walks the reason pages, a rating of
 * 5 walks the liked-aspects and amount pages, and a replaced session token ends on LoginActivity
 * with nothing recorded.
 */
package com.app.tgtg.activities.rating

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.analytics.AnalyticsLogger
import com.app.tgtg.TgtgApplication
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.model.remote.order.Order
import com.app.tgtg.model.remote.payment.Price
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rating.RatingSource
import stubs.backend.BackendStub
import testing.clickPaged
import testing.nodes
import testing.waitUntil
import testing.signIn
import testing.texts
import testing.touchScreen

/** Rating a finished order as the order screen starts it (order, rating, source; request 128), over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class RatingActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)
    /**
     * Order id 3001 is the key every test uses for the stub's orderRating and wouldBuyAgain
     * lookups.
     */
    private val order = Order(orderId = "3001", storeName = "Green Grocer", canShowBestBeforeExplainer = true, totalPrice = Price("EUR", 2, 499))

    @After
    fun close() = backend.close()

    private fun open(rating: Int): RatingActivity {
        touchScreen()
        return Robolectric.buildActivity(
            RatingActivity::class.java,
            Intent(app, RatingActivity::class.java).putExtra("order", order).putExtra("rating", rating).putExtra("source", RatingSource.ORDER),
        ).setup().get()
    }

    private fun type(root: View, text: String) {
        // Finds the first semantics node that exposes a SetText action and invokes it directly. It
        // then idles the main looper so recomposition runs before the next click. Only that first
        // text node is ever filled.
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * This is a getter, so each read fetches the logger's current event list. The cast requires
     * the provider to return an AnalyticsLogger.
     */
    private val events get() = ((app as TgtgApplication).appProviders.analyticsLogger.get() as AnalyticsLogger).events

    @Test
    fun aLowRatingAsksForTheReasonsAndSendsThemWithTheResult() {
        val screen = open(2)
        val root = screen.window.decorView
        waitUntil({ texts(root) }) { "How was the food?" in texts(root) }
        // On the low-rating path the answers are food 2 with Not fresh, then service 3 with Long
        // wait, then Yes to the would-buy-again question.
        clickPaged(root, "2")
        clickPaged(root, "Not fresh")
        clickPaged(root, "3")
        clickPaged(root, "Long wait")
        clickPaged(root, "Yes")
        clickPaged(root, "Submit")

        // The result code and extras are checked right after Submit, before the thank-you page is
        // closed.
        assertEquals(128, shadowOf(screen).resultCode)
        val result = shadowOf(screen).resultIntent
        assertTrue(result.getBooleanExtra("FOOD_NOT_FRESH", false))
        assertEquals(2, result.getIntExtra("ORDER_RATING", 0))
        assertEquals("3001", result.getStringExtra("orderId"))
        waitUntil({ texts(root) }) { "Thank you for your rating" in texts(root) }
        clickPaged(root, "Close")
        assertTrue(screen.isFinishing)
        // The waiting condition is the stub holding a would-buy-again answer; the rating JSON is
        // read only after that.
        waitUntil({ backend.orderRating("3001") }) { backend.wouldBuyAgain("3001") != null }
        val sent = backend.orderRating("3001")!!
        // Each category is checked as a JSON substring that carries its own rating and reason
        // codes, for example content 2 with CONTENT_NOT_FRESH.
        assertTrue(sent, "\"content\":{\"rating\":2,\"reasons\":[\"CONTENT_NOT_FRESH\"]}" in sent)
        assertTrue(sent, "\"service\":{\"rating\":3,\"reasons\":[\"SERVICE_LONG_WAIT\"]}" in sent)
        assertEquals(true, backend.wouldBuyAgain("3001"))
        // Exactly two events are expected, in this order. The first carries the content reason and
        // the source as the lowercase string order.
        assertEquals(listOf("CORE_PURCHASE_RATED", "BRAZE_CORE_PURCHASE_RATED"), events.map { it.name })
        assertEquals("CONTENT_NOT_FRESH", events[0].params["CONTENT_REASON"])
        assertEquals("order", events[0].params["SOURCE"])
    }

    @Test
    fun aGoodRatingSendsTheOverallRatingForContentAndServiceAndTheAmountWithADot() {
        val screen = open(5)
        val root = screen.window.decorView
        // A rating of 5 opens on the liked-aspects question instead of the food question.
        waitUntil({ texts(root) }) { "What did you like?" in texts(root) }
        clickPaged(root, "Quality")
        clickPaged(root, "Next")
        clickPaged(root, "Yes")
        clickPaged(root, "Yes")
        clickPaged(root, "Yes")
        // The amount is typed with a dot for thousands and a comma for decimals. The sent
        // amountSpent must read 1012.50, and the analytics value must be the float 1012.5.
        type(root, "1.012,50")
        clickPaged(root, "Next")
        clickPaged(root, "Submit")

        waitUntil({ backend.orderRating("3001") }) { backend.orderRating("3001") != null }
        val sent = backend.orderRating("3001")!!
        assertTrue(sent, "\"overall\":{\"rating\":5}" in sent && "\"content\":{\"rating\":5}" in sent && "\"service\":{\"rating\":5}" in sent)
        assertTrue(sent, "\"amountSpent\":\"1012.50\"" in sent && "\"positiveFeedback\":[\"QUALITY\"]" in sent)
        // On this path the stub holds no would-buy-again answer, even though Yes was tapped.
        assertEquals(null, backend.wouldBuyAgain("3001"))
        assertEquals(1012.5f, events[0].params["HOW_MUCH_SPENT"])
        // The default of true makes the assertion fail if the extra is absent, so the check proves
        // the extra is present and false.
        assertEquals(false, shadowOf(screen).resultIntent.getBooleanExtra("FOOD_NOT_FRESH", true))
    }

    @Test
    fun aRejectedSessionSendsTheUserToSignIn() {
        val screen = open(2)
        val root = screen.window.decorView
        waitUntil({ texts(root) }) { "How was the food?" in texts(root) }
        // The stored session token is replaced only after the first page has loaded, so only the
        // submit request carries the new token.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("sessionToken", "expired").commit()
        // Four Next taps pass the question pages without answering any of them.
        repeat(4) { clickPaged(root, "Next") }
        clickPaged(root, "Submit")

        // Peeking leaves the started intent queued, so nextStartedActivity below still returns it.
        waitUntil { shadowOf(screen).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        val login = shadowOf(screen).nextStartedActivity
        assertTrue(login.getBooleanExtra("unauthorized", false))
        // Masking the flags compares only CLEAR_TASK, whatever other flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        assertEquals(null, backend.orderRating("3001"))
    }
}
