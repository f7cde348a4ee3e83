package S

import androidx.compose.runtime.MutableIntState

/** The runtime's mutable int state under its compiled name; [h] reads it. */
interface h0_2 : MutableIntState {
    /** The current value (intValue). */
    fun h(): Int = intValue
}
