/*
 * Gives compiled screens a spinner they call with an explicit composer; it draws a Material 3
 * CircularProgressIndicator through ComposeBridge.
 */
package progress

import androidx.compose.material3.CircularProgressIndicator
import runtime.ComposeBridge
import runtime.Composer

/** The screens' loading spinner. */
object LoadingIndicators {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun loadingIndicator(composer: Composer, changed: Int) = ComposeBridge.call(composer, -419429034) { CircularProgressIndicator() }
}
