/*
 * Checks that BadgesFragmentUpdater passes a level to the fragment's view model only when the
 * level state differs from the level it was created with. Each run launches the updater in the
 * activity's lifecycle scope and idles the main looper, so it finishes before the assert.
 */
package app.obnedor.injection

import android.os.Looper
import androidx.compose.runtime.mutableIntStateOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.app.tgtg.activities.badges.BadgesFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The badge level update: a level state that moved away from the shown level is handed to the view model. */
@RunWith(RobolectricTestRunner::class)
class BadgesFragmentUpdaterTest {
    @Suppress("UNCHECKED_CAST")
    private fun FragmentActivity.run(updater: BadgesFragmentUpdater) {
        // Relies on BadgesFragmentUpdater being usable as a suspend block with a CoroutineScope
        // receiver; launch starts it on the lifecycle scope's main dispatcher.
        lifecycleScope.launch(block = updater as suspend CoroutineScope.() -> Unit)
        // Idling runs the launched coroutine to its end, so the view model holds its final value
        // when checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aMovedLevelReachesTheViewModelAndAnUnchangedOneDoesNot() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BadgesFragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "badges").commitNow()
        val state = mutableIntStateOf(2)

        // The state is 2 and the shown level is 2, so nothing is passed on and the view model
        // keeps its initial 0.
        activity.run(BadgesFragmentUpdater(2, fragment, state, null))
        assertEquals(0, fragment.viewModel.level.value)

        // Moving the state to 3 makes it differ from the shown 2, so the next run passes 3 to the
        // view model.
        state.intValue = 3
        activity.run(BadgesFragmentUpdater(2, fragment, state, null))
        assertEquals(3, fragment.viewModel.level.value)
    }
}
