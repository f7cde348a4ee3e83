package S

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** The runtime's snapshot int state under its compiled name, starting at [initial]. */
class X0_2(initial: Int) : h0_2, MutableIntState by mutableIntStateOf(initial)
