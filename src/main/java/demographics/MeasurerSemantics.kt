package demographics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** Semantics by kind: 0 shows a constraint layout's [measurer] under its design-info key. */
class MeasurerSemantics(private val measurer: X0.z_2, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Sets the measurer under DesignInfo whatever the kind.
        receiver[X0.z_2.DesignInfo] = measurer
    }
}
