package app.invitation

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.nodes
import testing.waitUntil

/** The compiled allergens content of an animated visibility: shown while visible, its close action hides it. */
@RunWith(RobolectricTestRunner::class)
class AnimatedVisibilityContentTest {
    @Test
    fun theAllergensSectionShowsWhileVisibleAndItsCloseHidesIt() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val visible = mutableStateOf<Any?>(true)
        activity.setContent {
            val scope = rememberCoroutineScope()
            AnimatedVisibility(visible.value == true) { AnimatedVisibilityContent(2001, visible, scope, visible)(this, currentComposer, 0) }
        }
        val root = activity.window.decorView
        val texts = { nodes(root).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } } }
        waitUntil(texts) { "Allergens" in texts() }
        nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Close" } && node.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil(texts) { "Allergens" !in texts() }
        assertEquals(false, visible.value)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
