package foundationlambdas

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** A compiled semantics block describing its node by [label] ([tag] is the compiled lambda's id). */
class SemanticsLabelLambda(@JvmField val label: String, @JvmField val tag: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Replaces any description set earlier in the same block; tag goes unread.
        receiver.contentDescription = label
    }
}
