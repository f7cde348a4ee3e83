package testing

import android.os.Looper
import android.view.View
import android.view.Choreographer
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.platform.app.InstrumentationRegistry
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** Compose's main-thread dispatcher, and the callback that runs its queued work and frames. */
private val uiDispatcher by lazy { AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher }
/**
 * This is read by reflection from a private field. If a Compose version names it otherwise, the
 * first wait fails with NoSuchFieldException.
 */
private val uiDispatch by lazy {
    AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(uiDispatcher) as Choreographer.FrameCallback
}

/**
 * Asks Compose's main-thread dispatcher for a frame. It posts its work once and waits for it; when an earlier test
 * ended with that post queued, Robolectric's looper reset dropped it and the dispatcher waits for ever, so no screen
 * of a later test would compose again.
 */
private fun wakeCompose() = uiDispatcher.choreographer.postFrameCallback(uiDispatch)

/**
 * Runs the main looper until [condition] holds (about ten seconds of looper time, then up to ten more seconds of
 * real time for a slow machine's background work, the clock held); fails with [state] otherwise. Compose's state
 * writes are handed on at each step, as its write notices are lost when an earlier test ended with one queued.
 */
fun waitUntil(state: () -> Any? = { null }, condition: () -> Boolean) {
    // 100 steps of 100 ms looper time run about ten seconds of posts and delays, with only 100 ×
    // 20 ms = 2 s of real time slept.
    repeat(100) {
        wakeCompose()
        // Applied before the looper runs, so the recompositions these writes schedule run in the
        // same step.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return
        Thread.sleep(20)
    }
    // idle() runs only what is due now, without moving the clock: 200 × 50 ms = 10 s of real time
    // for threads outside the looper.
    repeat(200) {
        wakeCompose()
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(50)
    }
    // state is evaluated only here, on failure, so it may be as costly as a full text dump.
    throw AssertionError("condition not met: " + state())
}

/** The root views of the windows on screen (activity, dialogs, sheets and popups). */
fun shownWindows(): List<View> = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()

/** Every Compose semantics node under [view], through its view tree. */
fun nodes(view: View?): List<SemanticsNode> = when (view) {
    is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
    else -> emptyList()
}

/**
 * Parent before its children, depth first, root included: texts come out in the tree's order.
 */
private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

/** The texts of every Compose semantics node under [view]. */
fun texts(view: View?): List<String> = nodes(view).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** The texts of every text view under [view], hidden ones too. */
fun viewTexts(view: View): List<String> = when (view) {
    is android.widget.TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the Compose node under [view] that shows [text] and takes clicks, then runs the main looper. */
fun click(view: View?, text: String) {
    // first() throws NoSuchElementException when no node shows the text with a click action; a
    // node with the text but no click action is passed over.
    nodes(view).first { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && node.config.getOrNull(SemanticsActions.OnClick) != null
    }.config[SemanticsActions.OnClick].action!!.invoke()
    // Runs the work the click posted before the caller checks anything.
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Puts the screen in touch mode, as a user's finger does: out of touch mode Compose gives focus to a page's first
 * control, and a pager turns back to the page that holds it.
 */
fun touchScreen() = InstrumentationRegistry.getInstrumentation().setInTouchMode(true)

/** Clicks as [click] does, then waits for a pager under [view], while one is shown, to rest on a page. */
fun clickPaged(view: View, text: String) {
    click(view, text)
    // Any node with a horizontal scroll range counts as the pager; the first one in tree order is
    // taken.
    val pager = { nodes(view).firstOrNull { SemanticsProperties.HorizontalScrollAxisRange in it.config } }
    // At rest the offset is a whole number of page widths, compared exactly. At width 1080, 2160
    // rests on index 2 and 2100 is still moving. With no pager, the wait ends at once.
    waitUntil({ texts(view) }) { pager()?.let { it.config[SemanticsProperties.HorizontalScrollAxisRange].value() % it.size.width == 0f } ?: true }
}
