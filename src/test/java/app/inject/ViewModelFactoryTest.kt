/*
 * Checks how MainActivity and its fragments get view models. Classes the graph knows are built
 * from it with the activity's saved-state extras, one instance per owner. Unknown classes fall
 * back to their own constructor. Each test starts a new MainActivity whose intent carries an
 * item_id extra.
 */
package app.inject

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.PaymentSheetFragment
import app.item.holder.ItemViewModel
import app.payment.CheckoutViewModel
import com.app.tgtg.activities.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewModelFactoryTest {
    /**
     * The item_id extra is the value the item view model later reports through getItemId.
     */
    private fun main(itemId: String) = Robolectric.buildActivity(
        MainActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("item_id", itemId),
    ).setup().get()

    @Test
    fun runningActivityGetsItsViewModelsFromTheGraphWithItsSavedState() {
        val activity = main("2001")
        val viewModel = ViewModelProvider(activity)[ItemViewModel::class.java]
        assertEquals("2001", viewModel.getItemId())
        assertSame(viewModel, ViewModelProvider(activity)[ItemViewModel::class.java])
        // A second activity is a separate owner, so it gets its own instance.
        assertNotSame(viewModel, ViewModelProvider(main("2002"))[ItemViewModel::class.java])
        assertSame((activity.generatedComponent() as ActivityComponentImpl).appProviders.itemRepository.get(), viewModel.itemRepository)
    }

    /**
     * This class is not in the graph, but the factory must still build it.
     */
    class Unknown : ViewModel()

    @Test
    fun aViewModelOutsideTheGraphIsBuiltByItsOwnConstructor() {
        assertTrue(ViewModelProvider(main("2001"))[Unknown::class.java] is Unknown)
    }

    @Test
    fun aFragmentGetsItsOwnViewModelFromItsActivitysGraph() {
        val activity = main("2001")
        val sheet = PaymentSheetFragment()
        // Held at CREATED, the sheet is attached and has a view-model store, but its content is
        // not shown.
        activity.supportFragmentManager.beginTransaction().add(sheet, "sheet").setMaxLifecycle(sheet, Lifecycle.State.CREATED).commitNow()
        assertSame(sheet.viewModel, ViewModelProvider(sheet)[CheckoutViewModel::class.java])
        // The sheet's view model belongs to the sheet and is not shared with the activity.
        assertNotSame(sheet.viewModel, ViewModelProvider(activity)[CheckoutViewModel::class.java])
    }
}
