/*
 * Sends browsable view links addressed to the app's package and checks that the manifest resolves
 * them to DeepLinkActivity. The test then follows the activity it starts. An invitation path that
 * carries an id leads to SurpriseBagOrderActivity, which loads the invitation from the BackendStub
 * and shows it. The same path without an id falls back to MainActivity.
 */
package com.app.tgtg.activities.deeplink

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import testing.nodes
import testing.signIn
import testing.waitUntil

/** A friend's invitation link, as the system hands it to the app: through DeepLinkActivity to the order screen. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    /**
     * Resolving the intent first proves the intent filter matches on its own, before the activity
     * is built.
     */
    private fun follow(link: String): Intent {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, target.name)
        val deepLink = Robolectric.buildActivity(DeepLinkActivity::class.java, view).setup().get()
        // DeepLinkActivity must finish during setup and hand off by starting another activity,
        // whose intent is returned.
        assertTrue(deepLink.isFinishing)
        return shadowOf(deepLink).nextStartedActivity
    }

    @Test
    fun anInvitationLinkOpensTheInvitationOnTheOrderScreen() {
        val started = follow("https://share.app.example/invitation/share-7901")
        assertEquals(SurpriseBagOrderActivity::class.java.name, started.component?.className)
        val screen = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, started).setup().get()
        val texts = { nodes(screen.window.decorView).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } } }
        // The invitation text shows only after a backend load, so it is awaited rather than read
        // at once.
        waitUntil(texts) { "You are invited to collect an order" in texts() }
    }

    @Test
    fun anyOtherLinkOfTheShareHostOpensTheMainScreen() {
        // The path ends in a slash with no id after it.
        val started = follow("https://share.app.example/invitation/")
        assertEquals(MainActivity::class.java.name, started.component?.className)
    }
}
