// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.components.core.action

import android.os.Parcelable

/** A further step the provider asks for to finish a payment (a redirect, a 3-D Secure challenge...). */
abstract class Action : Parcelable
