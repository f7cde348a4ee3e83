package app.lambdas

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.LayoutDirection
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.demographics.thanks.DemographicsThanksFragment
import com.app.tgtg.activities.flashsales.item.FlashSalesItemActivity
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.helpdesk.ui.question.QuestionFragment
import com.app.tgtg.activities.helpdesk.ui.topic.TopicFragment
import com.app.tgtg.activities.tabmepage.settings.paymentoptions.PaymentOptionsActivity
import content.ComposeContent
import host.ComposeHost
import java.time.Duration
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabmepage.settings.specialoffers.SpecialOffersActivity
import app.inject.Navigator
import com.app.tgtg.model.remote.order.OrderType
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import kotlinx.coroutines.runBlocking
import network.ApiClient
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemTagInfo
import com.app.tgtg.model.remote.item.response.ItemMnuV2
import com.app.tgtg.model.remote.item.response.ManufacturerItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import orderview.OrderDialogType
import runtime.ComposeBridge
import sheet.ItemSheet
import state.SheetUiState
import stubs.backend.BackendStub
import tab.TabItem
import testing.nodes
import testing.signIn
import testing.texts as allTexts
import testing.waitUntil

/**
 * ComposeLambda's bodies composed with their values, clicks reaching their callbacks: kinds nothing in the app shows
 * in a plain activity, the demographics pager (16), the order screen (26) and the special offers (the other kinds) in
 * their own screens.
 */
@RunWith(RobolectricTestRunner::class)
class ComposeLambdaTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Suppress("UNCHECKED_CAST")
    private fun body(kind: Int, target: Any?) = ComposeBridge.composable(ComposeLambda(kind, target) as Function2<Composer, Int, Unit>)

    /** Composes [kind]'s body into the [T] fragment of [fragments] once that fragment has its view. */
    private inline fun <reified T : Fragment> composeInto(fragments: FragmentManager, kind: Int) {
        val shown = { fragments.fragments.filterIsInstance<T>().singleOrNull()?.takeIf { it.view != null } }
        waitUntil { shown() != null }
        (shown()!!.view as ComposeView).setContent { body(kind, shown())() }
    }

    private fun texts(nodes: List<SemanticsNode>) = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }

    private fun click(nodes: List<SemanticsNode>, text: String) {
        nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == text && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tagsTitleSheetAndOrderDialogDrawAndTakeTheirClicks() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val item = ManufacturerItem(information = ItemInformation(itemId = "9702"), itemTags = listOf(ItemTagInfo("LAST", "Last one")))
        var dismissed = false
        val sheet = object : ItemSheet {
            override val uiState: State<SheetUiState> = mutableStateOf(SheetUiState("Sold out", "Try tomorrow", "Got it"))
            override fun dismiss() { dismissed = true }
        }
        activity.setContent {
            Column {
                body(24, ItemMnuV2(item))()
                body(23, item.copy(itemTags = emptyList()))()
                body(12, TabItem(R.string.t21c_back))()
                body(22, sheet)()
                body(25, OrderDialogType.WARNING)()
            }
        }
        val screen = { nodes(activity.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Last one", "Back", "Sold out", "Try tomorrow", "Got it")) }
        assertEquals(1, texts(screen()).count { it == "Last one" })

        click(screen(), "Got it")
        assertTrue(dismissed)

        val dialog = { nodes(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView) }
        waitUntil({ texts(dialog()) }) { texts(dialog()).contains(activity.getString(R.string.t21c_order_warning_title)) }
        click(dialog(), activity.getString(R.string.t21c_ok))
        waitUntil({ texts(dialog()) }) { dialog().isEmpty() }
    }

    @Test
    fun contentSnackbarAndHostKindsDrawAndTheSnackbarsActionIsTaken() {
        var undone = 0
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val snackbar = object : SnackbarData {
            override val visuals = object : SnackbarVisuals {
                override val message = "Saved"
                override val actionLabel = "Undo"
                override val withDismissAction = false
                override val duration = SnackbarDuration.Short
            }
            override fun performAction() { undone++ }
            override fun dismiss() {}
        }
        activity.setContent {
            Column {
                body(10, ComposeContent { c, _ -> ComposeBridge.call(c, 10) { Text("Content") } })()
                body(11, snackbar)()
                body(15, ComposeHost { c, _ -> ComposeBridge.call(c, 15) { Text("Hosted") } })()
            }
        }
        val screen = { nodes(activity.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Content", "Saved", "Undo", "Hosted")) }
        click(screen(), "Undo")
        assertEquals(1, undone)
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun kind17ShowsTheSurveysThanksInItsScreen() {
        val app = signIn(backend)
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("demographicScreens", "POSTAL_CODE_SCREEN").commit()
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val host = survey.supportFragmentManager.findFragmentById(R.id.nav_host_demographics) as NavHostFragment
        val screen = { nodes(survey.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).contains("Your postal code") }
        click(screen(), "Skip")
        composeInto<DemographicsThanksFragment>(host.childFragmentManager, 17)
        waitUntil({ texts(screen()) }) { texts(screen()).contains("Thanks!") }
        click(screen(), "Done")
        assertTrue(survey.isFinishing)
    }

    @Test
    fun theHelpCentreKindsShowTheTopicsAndACategorysQuestionsInTheirScreen() {
        val app = signIn(backend)
        val help = Robolectric.buildActivity(HelpCenterActivity::class.java, Intent(app, HelpCenterActivity::class.java)).setup().get()
        val topic = help.supportFragmentManager.fragments.filterIsInstance<TopicFragment>().single()
        (topic.view as ComposeView).setContent { body(21, topic)() }
        val screen = { nodes(help.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Help with an order", "Join us")) }
        click(screen(), "Help with an order")
        composeInto<QuestionFragment>(help.supportFragmentManager, 20)
        waitUntil({ texts(screen()) }) { texts(screen()).contains("Can I cancel my order?") }
        click(screen(), "Can I cancel my order?")
        waitUntil({ texts(screen()) }) { texts(screen()).contains("Yes, until the pick-up window starts. Open the order and choose Cancel.") }
    }

    @Test
    fun theFlashSaleAndPaymentOptionsKindsShowTheirScreens() {
        val app = signIn(backend)
        val sale = Robolectric.buildActivity(FlashSalesItemActivity::class.java, Intent(app, FlashSalesItemActivity::class.java).putExtra("itemId", "2101")).setup()
        sale.get().setContent { body(18, sale.get())() }
        waitUntil({ allTexts(sale.get().window.decorView) }) { "Today's sushi at closing time" in allTexts(sale.get().window.decorView) }
        val cards = Robolectric.buildActivity(PaymentOptionsActivity::class.java).setup().get()
        cards.setContent { body(28, cards)() }
        waitUntil({ allTexts(cards.window.decorView) }) { "card-7002" in allTexts(cards.window.decorView) }
        sale.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun kind16PagesTheSurveysQuestionsInItsScreen() {
        signIn(backend)
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val host = survey.supportFragmentManager.findFragmentById(R.id.nav_host_demographics) as NavHostFragment
        val questions = host.childFragmentManager.fragments.filterIsInstance<DemographicsQuestionsFragment>().single()
        (questions.view as ComposeView).setContent { body(16, questions)() }
        val screen = { nodes(survey.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).contains("Your gender") }

        click(screen(), "Female")
        click(screen(), "Continue")
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Your date of birth", "Back")) }
        val saved = survey.getSharedPreferences("user", Context.MODE_PRIVATE)
        waitUntil({ saved.getString("demographicScreens", null) }) { saved.getString("demographicScreens", null)!!.startsWith("DATE_OF_BIRTH_SCREEN") }
        waitUntil({ backend.demographics() }) { backend.demographics() == mapOf("GENDER" to "FEMALE") }

        click(screen(), "Back")
        waitUntil({ texts(screen()) }) { texts(screen()).contains("Your gender") && !texts(screen()).contains("Back") }
    }

    @Test
    fun theSpecialOffersKindShowsTheOffersInItsScreen() {
        signIn(backend)
        val offers = Robolectric.buildActivity(SpecialOffersActivity::class.java).setup().get()
        offers.setContent { body(29, offers)() }
        val screen = { nodes(offers.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).filter { it.startsWith("offer-") } == listOf("offer-101", "offer-102") }
    }

    @Test
    fun theOrderKindShowsTheOrderInItsScreen() {
        val app = signIn(backend)
        val orderId = runBlocking {
            ApiClient.create(app) { backend.token }.createOrder("2001", CreateOrderRequest(1)).getOrThrow().order!!.orderId
        }
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.openOrder(caller, orderId, null, OrderType.MAGICBAG, null, false)
        val order = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
        order.setContent { body(26, order)() }
        val screen = { nodes(order.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Corner Bakery - Harbour", "State: ACTIVE")) }
    }

    @Test
    fun itsPlainKindsAlignSetAFloatAndRunOnResume() {
        assertEquals(IntOffset(0, 20), ComposeLambda(1, Alignment.CenterVertically).invoke(IntSize(10, 40), LayoutDirection.Ltr))
        assertEquals(IntOffset(45, 0), ComposeLambda(3, Alignment.End).invoke(IntSize(45, 8), LayoutDirection.Ltr))

        val progress = object : S.V0_2, MutableFloatState by mutableFloatStateOf(0f) {}
        ComposeLambda(14, progress).invoke(0.75f, null)
        assertEquals(0.75f, progress.floatValue)

        var resumed = 0
        val onResume = ComposeLambda(13, d5.d_2 { resumed++ })
        onResume.invoke(null, Lifecycle.Event.ON_PAUSE)
        onResume.invoke(null, Lifecycle.Event.ON_RESUME)
        assertEquals(1, resumed)
        // The float state was written outside a composition: its write notice runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
