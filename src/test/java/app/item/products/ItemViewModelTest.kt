/*
 * Builds an ItemViewModel from the item id saved under "item_id" and the CheckoutFixture app's
 * ItemRepository, then takes its first state other than Loading. A known id gives a SuccessState
 * with its products in order, and an unknown id gives Failure.
 */
package app.item.products

import androidx.lifecycle.SavedStateHandle
import app.data.ItemRepository
import app.payment.CheckoutFixture
import com.app.tgtg.TgtgApplication
import com.app.tgtg.model.remote.user.response.charity.Product
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The charity item's product list, loaded from the backend stand-in. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ItemViewModelTest {
    private val fixture = CheckoutFixture()
    private val items = (fixture.context as TgtgApplication).appProviders.itemRepository.get() as ItemRepository

    @Before
    fun mainDispatcher() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun close() {
        // Main is reset before the fixture closes, so nothing later runs on the swapped
        // dispatcher.
        Dispatchers.resetMain()
        fixture.close()
    }

    /**
     * Each call makes a new view model; withTimeout throws after 10 s with no settled state, so a
     * stuck load fails instead of hanging.
     */
    private fun stateOf(itemId: String) = runBlocking {
        withTimeout(10_000) { ItemViewModel(items, SavedStateHandle(mapOf("item_id" to itemId))).state.first { it != Loading } }
    }

    @Test
    fun anItemsProductsLoad() {
        assertEquals(SuccessState(listOf(Product("Pasta", quantity = 4), Product("Rice", quantity = 2))), stateOf("2201"))
    }

    @Test
    fun anUnknownItemFails() {
        assertEquals(Failure, stateOf("9999"))
    }
}
