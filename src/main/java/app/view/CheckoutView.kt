package app.view

/** A screen that an order is created from (the checkout sheet). */
interface CheckoutView
