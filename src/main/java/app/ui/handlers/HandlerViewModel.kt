package app.ui.handlers

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel2
import app.data.BucketRepository
import app.data.EventRepository
import app.data.ItemRepository
import app.data.UserRepository

class HandlerViewModel(
    private val itemRepository: ItemRepository,
    private val bucketRepository: BucketRepository,
    private val eventRepository: EventRepository,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: CheckoutViewModel2,
) : ViewModel()
