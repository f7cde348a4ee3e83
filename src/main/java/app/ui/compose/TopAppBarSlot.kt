package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// Empty actions slot of the top app bar.
object TopAppBarSlot : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        p1: RowScope, p2: Composer, p3: Int,
    ) {
        // Nothing is emitted in either branch; the check only lets a skipping composer jump to the
        // group end.
        if (p3 and 0x0051 == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        }
    }
}
