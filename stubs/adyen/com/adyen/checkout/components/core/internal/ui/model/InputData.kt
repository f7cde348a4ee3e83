// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core.internal.ui.model

/** What a payment component's form holds as the shopper types. */
interface InputData
