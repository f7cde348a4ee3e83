package measurement

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The constraint layout's semantics: nothing is added for its [measurer] ([tag] 1). */
class MeasurerSemanticsLambda(@JvmField val measurer: Any?, @JvmField val tag: Int) : (SemanticsPropertyReceiver) -> Unit {
    /**
     * Invoking it leaves the receiver unchanged; no semantics are added.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) = Unit
}
