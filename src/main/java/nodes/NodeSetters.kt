@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package nodes

import androidx.compose.ui.node.ComposeUiNode

/** The layout node's constructor and setters compiled layout calls use (ComposeUiNode's companion). */
internal object NodeSetters {
    /**
     * The same members of ComposeUiNode's companion that UiNodeSetters holds under its own names.
     */
    @JvmField val constructor = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompoundHash = ComposeUiNode.SetCompositeKeyHash
}
