/*
 * A view model keeping the item and user repositories privately; it declares no members.
 */
package app.subscription

import androidx.lifecycle.ViewModel
import app.data.ItemRepository
import app.data.UserRepository

class SubscriptionViewModel(
    private val itemRepository: ItemRepository,
    private val userRepository: UserRepository,
) : ViewModel()
