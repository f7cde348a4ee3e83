package orders

import com.app.tgtg.model.remote.order.Order

/** The main screen's banner of an active order. */
class ActiveOrderState(val order: Order)

/** The main screen's banner of an order the user was invited to. */
class OrderInvitationState(val order: Order)

/** Whether the orders tab should reload its orders. */
class OrdersRefreshState(val shouldRefresh: Boolean)
