// Stand-in for the payment provider's SDK, which no registry serves: only the members the app calls.
package com.adyen.checkout.ui.core

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.adyen.checkout.ui.core.internal.ui.ButtonDelegate

/** The view a payment component is shown in, with the component's pay button. */
class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    companion object {
        /** The pay button's click: sends the component's form. */
        @JvmStatic
        fun a(buttonDelegate: ButtonDelegate, v: View) {
            buttonDelegate.onSubmit()
        }
    }
}
