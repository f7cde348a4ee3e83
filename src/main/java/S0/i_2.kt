package S0

import androidx.compose.ui.unit.IntOffset

/** The integer offset packed in [packed] (x in the high 32 bits), as the compiled files box one. */
fun i_2(packed: Long): IntOffset = IntOffset((packed shr 32).toInt(), packed.toInt())
