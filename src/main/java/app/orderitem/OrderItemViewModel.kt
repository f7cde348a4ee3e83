/*
 * A view model that keeps six injected dependencies private, from the user and item repositories
 * to the product cache, and declares no members of its own.
 */
package app.orderitem

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.data.FavouriteWidgetRepository
import app.data.ItemRepository
import app.data.UserRepository
import app.ui.items.ProductCache

class OrderItemViewModel(
    private val userRepository: UserRepository,
    private val favouriteWidgetRepository: FavouriteWidgetRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: AuthRepository,
    private val productCache: ProductCache,
    private val itemRepository: ItemRepository,
) : ViewModel()
