package X0

import androidx.compose.ui.semantics.SemanticsPropertyKey

/**
 * The constraint layout's measurer: it remembers the size it last laid its content out at, which its
 * semantics ([DesignInfo]) report.
 */
class z_2 {
    var width = 0
    var height = 0

    companion object {
        /** The semantics key under which a layout shows its measurer. */
        @JvmField
        val DesignInfo = SemanticsPropertyKey<z_2>("DesignInfoProvider")
    }
}
