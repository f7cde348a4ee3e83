/*
 * Lists how a store hands items over: pickup, shipping, or both.
 */
package com.app.tgtg.model.remote.item

enum class DeliveryMethod {
    PICKUP,
    SHIPPING,
    SHIPPINGANDPICKUP,
}
