package app.checkout

import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.payment.CheckoutFixture
import app.payment.CheckoutViewModel
import app.ui.items.DateParser
import com.app.tgtg.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import testing.nodes
import testing.shownWindows
import testing.waitUntil

/** The checkout sheet over the backend stand-in: its summary, a reservation, and the error view. */
@RunWith(RobolectricTestRunner::class)
class CheckoutSheetTest {
    private val fixture = CheckoutFixture()
    private lateinit var fragments: FragmentManager

    @After
    fun close() = fixture.close()

    /** Shows the sheet for [itemId] in an activity, with its view model as the app's factory would give it. */
    private fun showSheet(itemId: String): Pair<PaymentSheetFragment, CheckoutViewModel> {
        // The fixture's calls suspend, so they run in runBlocking.
        val (item, viewModel) = runBlocking { fixture.item(itemId) to fixture.checkoutViewModel(itemId) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, because setup inflates the views.
        controller.get().setTheme(R.style.AppTheme)
        fragments = controller.setup().get().supportFragmentManager
        val sheet = PaymentSheetFragment.newCheckoutPaymentSheet(item, null, "app://return", false)
        // With showsDialog off, the sheet sits in the activity's content view instead of a dialog
        // window, so its view can be searched.
        sheet.showsDialog = false
        // The sheet is held at CREATED so its view model can be placed before anything asks for
        // it.
        fragments.beginTransaction().add(android.R.id.content, sheet).setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow()
        // This is the key the default ViewModelProvider uses for the class, so a lookup by class
        // returns this instance instead of building one.
        sheet.viewModelStore.put("androidx.lifecycle.ViewModelProvider.DefaultKey:" + CheckoutViewModel::class.java.canonicalName, viewModel)
        fragments.beginTransaction().setMaxLifecycle(sheet, Lifecycle.State.RESUMED).commitNow()
        return sheet to viewModel
    }

    private fun texts(sheet: PaymentSheetFragment) =
        nodes(sheet.view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    private fun click(sheet: PaymentSheetFragment, text: String) {
        // Takes the first node with both the text and a click action. If there is none, first
        // throws.
        nodes(sheet.view).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Clicks Reserve until [done]: a click the sheet takes before its choice reached the composition is lost. */
    private fun reserve(sheet: PaymentSheetFragment, done: () -> Boolean) {
        var steps = 0
        // Clicks on the first poll and then every 20th (0, 20, 40, …). The `false.also` keeps the
        // wait going until done() holds.
        waitUntil { done() || false.also { if (steps++ % 20 == 0) click(sheet, "Reserve") } }
    }

    @Test
    fun theSummaryShowsTheItemAndReservingCreatesTheOrder() {
        val (sheet, viewModel) = showSheet("2001")
        // the saved card the backend marks preferred is chosen once the methods loaded, and the sheet shows it
        waitUntil({ "${viewModel.selectedPaymentMethod.value} ${texts(sheet)}" }) {
            // Waits for the text as well as the selection, because the choice can be set before
            // the composition shows it.
            viewModel.selectedPaymentMethod.value != null && texts(sheet).containsAll(listOf("card-7001", "Reserve"))
        }
        assertTrue(texts(sheet).toString(), "Bakery surprise bag" in texts(sheet))
        // the compiled price breakdown's total (its label a pinned string)
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Text 0155", "€3.99")))
        // the pickup window as the item screen writes it
        val window = DateParser.formatCollectTime(sheet.requireContext(), runBlocking { fixture.item("2001") }.pickupInterval, null, false)
        assertTrue(texts(sheet).toString(), window in texts(sheet))

        reserve(sheet) { viewModel.getOrderId() != null }
        assertEquals("ACTIVE", fixture.backend.orderState(viewModel.getOrderId()!!))
        // the sheet hands the order on to the payment screen
        waitUntil { fragments.findFragmentByTag("EmbeddedPaymentFragment") != null }
        // Checked again after the hand-off: passing the order on leaves it ACTIVE.
        assertEquals("ACTIVE", fixture.backend.orderState(viewModel.getOrderId()!!))
    }

    @Test
    fun theTotalsInfoMarkShowsTheTooltipUnderItUntilATouchOutside() {
        // The popup asks for a frame on every frame to follow its anchor: frames wait for the clock, or idling never ends.
        ShadowChoreographer.setPaused(true)
        val (sheet, _) = showSheet("2001")
        waitUntil({ texts(sheet) }) { "(i)" in texts(sheet) }
        click(sheet, "(i)")
        // The sub-panel window type picks the popup out of the shown windows; lastOrNull takes the
        // newest.
        val popup = { shownWindows().lastOrNull { (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL } }
        // it fades in a moment after the tap
        waitUntil({ testing.texts(popup()) }) { sheet.getString(R.string.checkout_tooltip) in testing.texts(popup()) }
        // A down event at (-10, -10) lies outside the popup, so it counts as a touch outside.
        popup()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -10f, -10f, 0))
        waitUntil { popup() == null }
    }

    @Test
    fun reservingASoldOutItemShowsTheErrorView() {
        val (sheet, viewModel) = showSheet("2002")
        waitUntil({ "${viewModel.selectedPaymentMethod.value} ${texts(sheet)}" }) {
            viewModel.selectedPaymentMethod.value != null && texts(sheet).containsAll(listOf("card-7001", "Reserve"))
        }

        reserve(sheet) { "Something went wrong" in texts(sheet) }
        // A failed reservation leaves no order id, and the in-progress flag is false again.
        assertEquals(null, viewModel.getOrderId())
        assertEquals(false, viewModel.purchaseInProgress.value)
    }
}
