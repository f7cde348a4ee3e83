package app.invitation

import androidx.compose.runtime.MutableState

/**
 * Callback that updates [state] in the way selected by [variant]: most variants clear the flag,
 * others set it, reset it to null or to an empty pair, and any other variant toggles it.
 */
internal class ResetFlagAction(
    private val state: MutableState<Any?>,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        reset()
    }

    /**
     * Variants 0 to 6 and 10 store false. The fallback toggle casts the current value, so it needs
     * a Boolean already in state. A null or Pair there makes it throw.
     */
    fun reset() {
        when (variant) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = false
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = false
            7 -> state.value = null
            // An empty pair is stored as false with a null second value, not as null.
            8 -> state.value = Pair(false, null)
            9 -> state.value = true
            10 -> state.value = false
            else -> state.value = !(state.value as Boolean)
        }
    }
}
