package app.lambdas

import android.content.Context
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
import content.ComposeContent
import host.ComposeHost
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
import runtime.ComposeBridge
import sheet.ItemSheet
import state.SheetUiState
import stubs.backend.BackendStub
import tab.TabItem
import testing.nodes
import testing.signIn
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
    fun tagsTitleAndSheetDrawAndTakeTheirClicks() {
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
            }
        }
        val screen = { nodes(activity.window.decorView) }
        waitUntil({ texts(screen()) }) { texts(screen()).containsAll(listOf("Last one", "Back", "Sold out", "Try tomorrow", "Got it")) }
        assertEquals(1, texts(screen()).count { it == "Last one" })

        click(screen(), "Got it")
        assertTrue(dismissed)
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
