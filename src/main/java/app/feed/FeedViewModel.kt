/*
 * A view model for the feed screen that only receives the user, notification and order
 * repositories, the analytics logger and the product cache; it declares no state or methods of its
 * own.
 */
package app.feed

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.data.NotificationRepository
import app.data.UserRepository
import app.orders.OrderRepository
import app.ui.items.ProductCache

class FeedViewModel(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val orderRepository: OrderRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val productCache: ProductCache,
) : ViewModel()
