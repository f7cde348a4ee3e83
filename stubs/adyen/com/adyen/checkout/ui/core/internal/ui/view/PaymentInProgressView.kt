// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.ui.core.internal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.adyen.checkout.components.core.internal.ui.ComponentDelegate

/** Shown while a payment runs elsewhere (e.g. in another app), with a cancel button. */
class PaymentInProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /** The cancel button's click: the component stops waiting for the payment. */
        @JvmStatic
        fun f(delegate: ComponentDelegate, v: View) {
            delegate.onCleared()
        }
    }
}
