// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core.action

/** Stand-in: the next step of a payment the provider asks the app to take (redirect, 3DS, ...). */
abstract class Action
