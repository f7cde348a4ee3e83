/*
 * Runs ActionHandler kind 1 on a signed-in HiddenStoresActivity with a search term set. The
 * handler asks first through an alert dialog; the test confirms it, runs the posted work, and then
 * expects an empty search, no hidden store ids on the backend, and the loading view gone once
 * refreshing is false.
 */
package app.item.holder

import android.content.Intent
import android.os.Looper
import android.view.View
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import f6.ActionHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.BackendStub
import testing.signIn
import testing.waitUntil

/** ActionFunction's kinds, each through the screen that runs it, over the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ActionFunctionTest {
    private val backend = BackendStub()

    init {
        signIn(backend)
    }

    @After
    fun close() = backend.close()

    @Test
    fun closingTheHiddenStoresDialogClearsTheSearchAndReloadsTheScreen() {
        val activity = Robolectric.buildActivity(
            HiddenStoresActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HiddenStoresActivity::class.java),
        ).setup().get()
        // A non-empty search makes the clearing visible.
        activity.binding.searchInput.setText("bakery")

        // Asked first: closing the dialog reloads the screen (kind 15's work).
        ActionHandler(1, activity).invoke(true)
        // This relies on the invoke above having shown a dialog; otherwise the latest dialog is
        // null and this line throws.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()

        // This runs the work the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("", activity.binding.searchInput.text.toString())
        waitUntil({ backend.hiddenStoreIds() }) { backend.hiddenStoreIds().isEmpty() && activity.viewModel.refreshing.value == false }
        assertEquals(View.GONE, activity.binding.loadingView.visibility)
    }
}
