/*
 * Covers the vouchers screen against a BackendStub, opened either from MainActivity's profile tab
 * or directly. The tests cover current and expired vouchers, a voucher's store restrictions,
 * adding valid, invalid and referral codes, and the terms link. The helpers work on Compose
 * semantics across the activity's window and every window shown above it, since sheets and dialogs
 * open in windows of their own. click waits for the text, invokes the node's OnClick, then idles
 * the main looper so the result is rendered before the next step.
 */
package com.app.tgtg.activities.tabmepage.settings.vouchers

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.tabmepage.settings.claimedvouchers.VoucherClaimedActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.voucher.BasicVoucher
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
import testing.waitUntil
import testing.signIn
import testing.shownWindows
import testing.texts

/** The vouchers screen from the profile tab's row, over the backend stand-in's vouchers and codes. */
@RunWith(RobolectricTestRunner::class)
class VoucherActivityTest {
    private val backend = BackendStub()
    private val app = signIn(backend)

    @After
    fun close() = backend.close()

    /** [root]'s window and the sheets shown over it. */
    private fun windows(root: View) = shownWindows().let { it.drop(it.indexOf(root.rootView).coerceAtLeast(0)) }

    /**
     * Waits until text appears in any of those windows.
     */
    private fun showing(root: View, text: String) = waitUntil({ windows(root).flatMap { texts(it) } }) { text in windows(root).flatMap { texts(it) } }

    private fun click(root: View, text: String) {
        showing(root, text)
        // A node matches when it is clickable and it or one of its direct children has the text,
        // which covers buttons whose label sits in a child node. The first match in window order
        // wins.
        windows(root).flatMap { nodes(it) }.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(node) + node.children).any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The vouchers screen as the profile tab's row starts it. */
    private fun openFromProfile(): VoucherActivity {
        // Starts MainActivity from the package's launch intent, as the launcher would.
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        main.findViewById<View>(R.id.tabProfile).performClick()
        click(main.window.decorView, "Vouchers")
        // The row's click only records an activity start, so the test builds VoucherActivity
        // itself from that same intent, keeping any extras the row put there.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VoucherActivity::class.java.name, started.component!!.className)
        return Robolectric.buildActivity(VoucherActivity::class.java, started).setup().get()
    }

    private fun open() = Robolectric.buildActivity(VoucherActivity::class.java, Intent(app, VoucherActivity::class.java)).setup().get()

    /** Enters [code] in the add-voucher input and sends it. */
    private fun addCode(root: View, code: String) {
        click(root, "Add voucher")
        // The input appears only after the add-voucher click, so this waits for a node with a
        // SetText action and then writes the code through it.
        waitUntil({ texts(root) }) { nodes(root).any { it.config.getOrNull(SemanticsActions.SetText) != null } }
        nodes(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        // Idles so the entered text is applied before Send is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        click(root, "Send")
    }

    @Test
    fun theProfileRowListsTheVouchersTheirStoresAndTheExpiredOnes() {
        val vouchers = openFromProfile()
        val root = vouchers.window.decorView
        showing(root, "Welcome voucher")
        // The expired voucher must not be in the main list, only the current ones.
        assertTrue(texts(root).toString(), "Winter voucher" in texts(root) && "Summer voucher" !in texts(root))
        // the details: a blacklist voucher names the stores it is not valid at
        click(root, "Winter voucher")
        click(root, "Where can I use it?")
        showing(root, "Green Grocer")
        assertTrue("Not valid at" in windows(root).flatMap { texts(it) })
        click(root, "Close")
        // Back returns from the details to the list before the expired section is opened.
        vouchers.onBackPressedDispatcher.onBackPressed()
        click(root, "Expired vouchers")
        showing(root, "Summer voucher")
    }

    @Test
    fun aValidCodeAddsItsVoucherToTheList() {
        val vouchers = open()
        val root = vouchers.window.decorView
        addCode(root, "spring10")
        showing(root, "Voucher added")
        click(root, "Close")
        // the added voucher's details open; back on the list it comes first
        vouchers.onBackPressedDispatcher.onBackPressed()
        showing(root, "Spring voucher")
        // The first text ending in " voucher", other than the Add voucher control, must be the new
        // voucher, which checks that it is placed at the top.
        assertEquals("Spring voucher", texts(root).first { it.endsWith(" voucher") && it != "Add voucher" })
    }

    @Test
    fun anInvalidCodeShowsTheErrorAndAddsNothing() {
        val vouchers = open()
        val root = vouchers.window.decorView
        showing(root, "Welcome voucher")
        addCode(root, "NOPE")
        showing(root, "The code NOPE is not valid")
        click(root, "Close")
        // Exactly two of the four known voucher names must be on the list: the list as loaded,
        // with nothing added by the invalid code.
        assertEquals(2, texts(root).count { it in listOf("Welcome voucher", "Winter voucher", "Spring voucher", "Friend's voucher") })
    }

    @Test
    fun aReferralCodeOpensTheClaimedScreenAndCloses() {
        val vouchers = open()
        addCode(vouchers.window.decorView, "FRIEND5")
        // A referral code finishes the vouchers screen, and the test waits for that before reading
        // the started activity.
        waitUntil({ vouchers.isFinishing }) { vouchers.isFinishing }
        val claimed = shadowOf(vouchers).nextStartedActivity
        assertEquals(VoucherClaimedActivity::class.java.name, claimed.component!!.className)
        @Suppress("DEPRECATION")
        assertEquals("Friend's voucher", (claimed.getSerializableExtra("voucher") as BasicVoucher).name)
        val screen = Robolectric.buildActivity(VoucherClaimedActivity::class.java, claimed).setup().get()
        showing(screen.window.decorView, "Friend's voucher")
    }

    @Test
    fun theTermsLinkOpensTheTermsWebView() {
        val vouchers = open()
        val root = vouchers.window.decorView
        click(root, "Add voucher")
        click(root, "Terms and conditions")
        val web = shadowOf(vouchers).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        // The web view screen is told which page to show by the DESTINATION extra, not by a URL.
        assertEquals("termsAndConditions", web.getStringExtra("DESTINATION"))
    }
}
