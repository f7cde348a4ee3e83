/*
 * Follows the help path from MainActivity's profile tab to HelpCenterActivity under Robolectric
 * with a BackendStub. The test reads the for-result start that MainActivity makes and builds
 * HelpCenterActivity from that intent. It then checks the title and the analytics events the view
 * model records while the user moves from the order category's questions to an answer and back up
 * to the topic screen.
 */
package com.app.tgtg.activities.helpdesk

import android.view.View
import android.widget.TextView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.click
import testing.nodes
import testing.waitUntil
import testing.signIn
import testing.texts

/** The help centre from the profile tab's help row, over the backend stand-in: the category's questions over the topic screen. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterActivityTest {
    private val backend = BackendStub()
    /**
     * Sign-in runs at construction, before any activity is built.
     */
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    @Test
    fun theOrderHelpRowOpensItsQuestionsOverTheTopicScreen() {
        // Built from the package's launch intent, as a launcher start would be.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabProfile).performClick()
        waitUntil({ texts(main.window.decorView) }) { "Help with an order" in texts(main.window.decorView) }
        click(main.window.decorView, "Help with an order")
        // The help centre is started for a result, so both the intent and the request code come
        // from nextStartedActivityForResult.
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(720, started.requestCode)
        // This flag makes the help centre open straight on the order category's questions, not on
        // the topic list.
        assertTrue(started.intent.getBooleanExtra("GO_TO_ORDER_HELP", false))

        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, started.intent).setup().get()
        val root = help.window.decorView
        val title = help.findViewById<TextView>(R.id.helpCenterTitle)
        waitUntil({ texts(root) }) { "Can I cancel my order?" in texts(root) }
        assertEquals("Help with an order", title.text.toString())
        // last takes the newest category event, whatever was logged before it.
        val tracked = help.viewModel.analytics.events.last { it.name == "SCREEN_HELPCENTER_CATEGORY" }
        assertEquals("ORDER_HELP", tracked.params["CATEGORY"])

        // a question opens its answer page; back leads to the questions, and back again to the topic screen
        click(root, "Can I cancel my order?")
        waitUntil({ texts(root) }) { "Yes, until the pick-up window starts. Open the order and choose Cancel." in texts(root) }
        help.onBackPressedDispatcher.onBackPressed()
        waitUntil({ texts(root) }) { "Can I cancel my order?" in texts(root) }
        help.onBackPressedDispatcher.onBackPressed()
        waitUntil({ texts(root) }) { "How it works" in texts(root) }
        assertTrue(texts(root).containsAll(listOf("Help with an order", "Join us")))
        // Back on the topic screen, the title returns to the general one.
        assertEquals("Help centre", title.text.toString())
        // Leaving the category logs SCREEN_HELPCENTER as the newest event.
        assertEquals("SCREEN_HELPCENTER", help.viewModel.analytics.events.last().name)
    }
}
