/*
 * Composes the ContentLambda tags inside a real activity and checks that each one draws its values
 * and routes its clicks to the right callbacks. Most tags are cast to the composer-and-int
 * function shape and invoked through ComposeBridge. Layout tags are instead invoked from a
 * SubcomposeLayout measure block with its scope and constraints. The first test checks the drawn
 * texts, lazy-list and popup state and the click order, then hides tag 8 and destroys the
 * activity. The second test checks tag 17 against an app bar's listener list and tag 16 against
 * the demographics survey on the backend.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.obnedor.ui

import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import java.util.UUID
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import com.app.tgtg.R
import com.app.tgtg.activities.demographics.DemographicsActivity
import com.app.tgtg.activities.demographics.questions.DemographicsQuestionsFragment
import com.app.tgtg.activities.rating.RatingActivity
import com.app.tgtg.activities.rating.questions.RatingQuestionsFragment
import com.app.tgtg.model.remote.order.Order
import com.google.android.material.appbar.AppBarLayout
import icons.IconChoice
import lazy.ItemState
import lazy.LazyItemProvider
import lazy.LazyMeasureScopeImpl
import lazy.LazySaveableStateHolder
import lazy.ListHolder
import measure.VisibilityHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import runtime.ComposeBridge
import stubs.backend.BackendStub
import testing.nodes
import testing.signIn
import testing.texts
import testing.waitUntil

/** ContentLambda's tags, composed as compiled lambdas with their values: they draw them, and their clicks reach their callbacks. */
@RunWith(RobolectricTestRunner::class)
class ContentLambdaTest {
    private val backend = BackendStub()

    @After
    fun close() = backend.close()

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun show(tag: Int, first: Any?, second: Any?) =
        ComposeBridge.composable(ContentLambda(tag, first, second) as Any as Function2<Composer, Int, Unit>)()

    /**
     * Takes the composer from its second argument; keying the group on the text's hash gives each
     * distinct text its own group.
     */
    private fun slot(text: String): (Any?, Any?, Any?) -> Any? = { _, c, _ -> ComposeBridge.call(c as Composer, text.hashCode()) { Text(text) } }

    /**
     * Same as slot, but with two arguments and the composer first.
     */
    private fun body(text: String): (Any?, Any?) -> Any? = { c, _ -> ComposeBridge.call(c as Composer, text.hashCode()) { Text(text) } }

    private fun click(root: View?, text: String) {
        testing.click(root, text)
        waitUntil { true }
    }

    /**
     * Searches depth-first through each fragment's child fragment managers and returns the first
     * instance of the type, or null if none is found.
     */
    private fun <F> find(fm: FragmentManager, type: Class<F>): F? =
        fm.fragments.firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type) }

    @Test
    fun thePlainContentTagsDrawTheirValuesAndTakeTheirClicks() {
        val calls = mutableListOf<String>()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val keys = listOf("a", "b")
        // Two items keyed a and b; indexOf gives -1 for a key it doesn't hold.
        val provider = object : LazyItemProvider {
            override val itemCount = 2
            override fun keyAt(index: Int): Any = keys[index]
            override fun indexOf(key: Any) = keys.indexOf(key)
            override fun item(index: Int, key: Any, composer: Composer) = ComposeBridge.call(composer, 3) { Text("item $index $key") }
        }
        // Recorded at index 0 with key b; tag 3 must move it to b's real position, 1, which the
        // assert after the wait checks.
        val moved = ItemState(0, "b")
        val lazyHolder = LazySaveableStateHolder()
        val visible = mutableStateOf<Any?>(true)
        // Measures every child with the incoming constraints and places each one at the origin of
        // a 10 by 10 layout.
        val policy = MeasurePolicy { measurables, c -> measurables.map { it.measure(c) }.let { p -> layout(10, 10) { p.forEach { it.place(0, 0) } } } }
        // Subcomposes a slot that shows four inside the lazy measure scope and lays it out at 10
        // by 10.
        val lazyMeasure: (Any?, Any?) -> Any? = { scope, c ->
            val s = scope as LazyMeasureScopeImpl
            val p = s.scope.subcompose("four") { Text("four") }.map { it.measure(c as Constraints) }
            s.layout(10, 10) { p.forEach { it.place(0, 0) } }
        }
        // A dialog destination routed as ten, whose content shows dialog ten.
        val dialog = DialogNavigator.Destination(DialogNavigator(), DialogProperties()) { Text("dialog ${it.destination.route}") }.apply { route = "ten" }
        val screenBody: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { Text("screen ${it.destination.route}") }
        val screen = ComposeNavigator.Destination(ComposeNavigator(), screenBody).apply { route = "eleven" }
        // The popup is built directly over the activity's decor view, and its position provider
        // always returns a zero offset.
        val popup = PopupLayout(null, PopupProperties(), "nine", activity.window.decorView, Density(1f),
            object : PopupPositionProvider {
                override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection, popupContentSize: IntSize) = IntOffset.Zero
            }, UUID.randomUUID())
        activity.setContent {
            Column {
                val holder = ListHolder({ provider }, rememberSaveableStateHolder())
                // Tag 2 is invoked inside the measure block with the subcompose scope and the
                // constraints, and must return a MeasureResult.
                SubcomposeLayout { c -> ContentLambda(2, policy, slot("two")).invoke(this, c) as MeasureResult }
                show(3, holder, moved)
                // Tag 4 measures through the list holder with lazyMeasure, which puts four on
                // screen.
                SubcomposeLayout { c -> ContentLambda(4, holder, lazyMeasure).invoke(this, c) as MeasureResult }
                show(5, lazyHolder, slot("five"))
                // Tag 6 is shown twice: once with no body and only a modifier, and once with a
                // body and no modifier.
                show(6, null, Modifier.size(1.dp))
                show(6, body("six"), null)
                // visible starts as true; it is set to false near the end to hide eight.
                show(8, VisibilityHolder(visible), body("eight"))
                show(9, popup, remember { mutableStateOf<Any?>(body("nine")) })
                show(10, dialog, NavBackStackEntry.create(activity, dialog))
                // Tag 11 is given the AnimatedContent scope as its second value, so the screen
                // body can run with that receiver.
                AnimatedContent(0) { show(11, NavBackStackEntry.create(activity, screen), this) }
                Box { show(14, "a", IconChoice("a", R.drawable.t21a_drawable_00ca, R.drawable.t21a_drawable_0133)) }
                // Tag 15 gets confirm first and dismiss second; it draws the Close and OK buttons
                // the click loop presses.
                show(15, { calls += "confirm" }, { calls += "dismiss" })
            }
        }
        val root = activity.window.decorView
        val all = listOf("two", "item 1 b", "four", "five", "six", "eight", "nine", "dialog ten", "screen eleven", "Close")
        // The wait keeps going until every expected text is on screen; the first lambda supplies
        // the texts that are seen.
        waitUntil({ texts(root) }) { texts(root).containsAll(all) }
        assertEquals(1, moved.index)
        // Tag 5 fills the holder's wrappedHolder with the saveable state holder it remembers.
        assertTrue(lazyHolder.wrappedHolder.value is SaveableStateHolder)
        assertTrue(nodes(root).any { it.config.contains(SemanticsProperties.IsPopup) })
        // A non-null content size shows the popup was measured.
        assertTrue(popup.popupContentSize != null)
        // The icon tag leaves a node whose content description is one empty string.
        assertTrue(nodes(root).any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })

        for (text in listOf("Close", activity.getString(android.R.string.ok))) click(root, text)
        // Clicking Close and then OK gives dismiss and then confirm, so Close reaches the second
        // callback and OK the first.
        assertEquals(listOf("dismiss", "confirm"), calls)
        // Hidden, tag 8 drops its content (as Compose's ReusableContentHost, its later siblings' semantics go with it).
        visible.value = false
        waitUntil({ texts(root) }) { "eight" !in texts(root) }
        controller.destroy()
        // Destroying and then idling lets the composition dispose within the test, so no work is
        // left pending.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAnswerIsSubmittedAndAVisibleOffsetRunsOnce() {
        val shown = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val appBar = AppBarLayout(android.view.ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light))
        val listener = AppBarLayout.OnOffsetChangedListener { _, _ -> }
        appBar.addOnOffsetChangedListener(listener)
        // Tag 17 takes the callback and the app bar; it is invoked below with the listener and a
        // visibility flag.
        val onOffset = ContentLambda(17, { shown += true }, appBar)
        onOffset.invoke(listener, false)
        // AppBarLayout keeps its listeners in a private field, so reflection reads the live list;
        // later reads of it see later removals.
        val listeners = AppBarLayout::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(appBar) as List<*>
        assertEquals(listOf(listener), listeners)
        // With false, nothing ran and the listener stayed registered; with true, the callback runs
        // once and the listener removes itself.
        onOffset.invoke(listener, true)
        assertEquals(listOf(true), shown)
        assertEquals(emptyList<Any>(), listeners)

        signIn(backend)
        val survey = Robolectric.buildActivity(DemographicsActivity::class.java).setup().get()
        val questions = find(survey.supportFragmentManager, DemographicsQuestionsFragment::class.java)!!
        var next = 0
        // Tag 16 submits the answer MALE for the GENDER question through the fragment, then calls
        // the next callback.
        ContentLambda(16, questions, { next++ }).invoke("GENDER", "MALE")
        waitUntil({ backend.demographics() }) { backend.demographics() == mapOf("GENDER" to "MALE") }
        // Once the backend holds the answer, next has run exactly once.
        assertEquals(1, next)
    }
}
