package app.paymentmethod

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.AuthRepository
import app.data.ItemRepository
import app.data.UserRepository
import com.app.tgtg.model.remote.item.response.BasicItem

/**
 * The selected item is read straight from the saved state, so it is kept across process death like
 * any saved-state entry.
 */
class PaymentMethodViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val checkoutViewModel2: AuthRepository,
    private val itemRepository: ItemRepository,
) : ViewModel() {
    /** The item chosen to pay for, handed over in the saved state ("item"). */
    fun selectedItem(): BasicItem? = savedStateHandle["item"]
}
