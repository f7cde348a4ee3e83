package com.app.tgtg.activities.badges

import android.view.View
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import testing.shownWindows
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.nodes
import testing.signIn
import testing.waitUntil

/** The badges screen (ContentLambda tag 12) from the profile tab over the stand-in: the user's badges, and a tap opening one. */
@RunWith(RobolectricTestRunner::class)
class BadgesScreenTest {
    private val backend = BackendStub()
    /**
     * A new instance is made for each test, so each test signs in once, before any screen is
     * built.
     */
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Semantics nodes of every window on screen (the sheet has its own). */
    private fun windowNodes() = shownWindows().flatMap { nodes(it) }

    @Test
    fun theUsersBadgesShowAndATapOpensOne() {
        // Opened as the profile tab's Badges row opens it.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabProfile).performClick()
        waitUntil { nodes(main.window.decorView).any { "Badges" in texts(it) } }
        // The node that is clicked must carry the Badges text and also be clickable, not just show
        // the text.
        nodes(main.window.decorView).first { "Badges" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The tap only asks for BadgesActivity; building it from that intent keeps whatever extras
        // the row set.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(BadgesActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(BadgesActivity::class.java, started).setup().get()
        val all = { nodes(activity.window.decorView) }
        // Badges arrive from the backend, so wait for one to show before checking the others.
        waitUntil({ all().flatMap(::texts) }) { all().any { "Ten Meals Saved" in texts(it) } }
        assert(all().any { "First Rescue" in texts(it) } && all().any { "Early Bird" in texts(it) })

        val row = all().first { "Ten Meals Saved" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // The badge's card shows, with the earned-badge sheet (a window of its own) over it; its OK closes the sheet.
        waitUntil({ all().flatMap(::texts) }) { all().any { "Text 004f" in texts(it) } }
        // The sheet has its own window, so it is searched across all shown windows, not only the
        // activity's.
        waitUntil({ windowNodes().flatMap(::texts) }) { windowNodes().any { "Earned 2026-03-14" in texts(it) } }
        windowNodes().first { "OK" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // Closing is confirmed by the date text leaving every window.
        waitUntil({ windowNodes().flatMap(::texts) }) { windowNodes().none { "Earned 2026-03-14" in texts(it) } }
        // The badge level follows the opened badge (BadgesFragmentUpdater hands it to the view model).
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<BadgesFragment>().single()
        // The level reaches the view model only after the badge opens, so wait for it before
        // asserting.
        waitUntil({ fragment.viewModel.level.value }) { fragment.viewModel.level.value == 1 }
        assertEquals(1, fragment.viewModel.level.value)
    }
}
