package S

import androidx.compose.runtime.MutableFloatState

/** The runtime's mutable float state under its compiled name; [i] sets it. */
interface V0_2 : MutableFloatState {
    /** Sets the value (floatValue). */
    fun i(value: Float) {
        floatValue = value
    }
}
