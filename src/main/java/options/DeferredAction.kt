package options

import timer.CountdownListener

/** An action run later; [kind] 21 tells a countdown's listener that it ended. */
class DeferredAction(val kind: Int, val target: Any?) : () -> Unit {
    override fun invoke() {
        // Every kind takes the else branch, so target must be a CountdownListener or the cast
        // throws.
        when (kind) {
            else -> (target as CountdownListener).onCountdownFinished()
        }
    }
}
