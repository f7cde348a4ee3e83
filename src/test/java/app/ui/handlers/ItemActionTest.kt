/*
 * Attaches ItemActionFragment with a value and a name resource, then clicks its view to show a
 * confirmation popup. The popup is found among the shown windows by its shape: four children, the
 * last two of them buttons. The test checks that the message includes the name and that the button
 * at index 2 closes without confirming. The button at index 3 hands "item-7" to onConfirmed and
 * leaves no popup shown.
 */
package app.ui.handlers

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import dialog.ItemActionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testing.shownWindows
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The handler's item action (25): no screen builds the fragment yet, so it is followed from its start. */
@RunWith(RobolectricTestRunner::class)
class ItemActionTest {
    @Test
    fun theConfirmationPopupHandsTheValueOnOnlyFromItsConfirmingButton() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ItemActionFragment().apply { arguments = bundleOf("value" to "item-7", "name" to android.R.string.copy) }
        val confirmed = mutableListOf<String>()
        fragment.onConfirmed = { confirmed += it }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // single fails unless exactly one shown window holds such a layout, so the second call
        // also proves the first popup was dismissed.
        fun popup(): ViewGroup = shownWindows().filterIsInstance<ViewGroup>().mapNotNull { it.findButtons() }.single()
        fragment.requireView().performClick()
        // Idling lets the popup window be shown before it is searched for.
        ShadowLooper.idleMainLooper()
        val content = popup()
        assertTrue((content.getChildAt(1) as TextView).text.contains(activity.getString(android.R.string.copy)))
        (content.getChildAt(2) as Button).performClick()
        ShadowLooper.idleMainLooper()
        // The button at index 2 closes the popup without calling onConfirmed.
        assertEquals(emptyList<String>(), confirmed)

        fragment.requireView().performClick()
        ShadowLooper.idleMainLooper()
        (popup().getChildAt(3) as Button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("item-7"), confirmed)
        assertTrue(shownWindows().none { it.findButtons() != null })
    }

    /** The popup's content: the layout holding the title, message and both buttons. */
    private fun View.findButtons(): ViewGroup? = when {
        // Matches a group of exactly four children whose third and fourth are buttons, as the
        // popup content is laid out.
        this is ViewGroup && childCount == 4 && getChildAt(2) is Button && getChildAt(3) is Button -> this
        // Searches depth first and returns the first match, or null when no descendant matches.
        this is ViewGroup -> (0 until childCount).asSequence().mapNotNull { getChildAt(it).findButtons() }.firstOrNull()
        else -> null
    }

}
