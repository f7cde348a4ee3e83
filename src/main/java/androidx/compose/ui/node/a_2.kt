package androidx.compose.ui.node

import node.NodeCoordinator

/** A layout node of the app's modifier-node tree under its compiled name: [x] is its chain, q() its parent. */
class a_2(@JvmField val parent: a_2? = null) {
    @JvmField
    var x: NodeCoordinator = NodeCoordinator()

    /** The parent layout node, or null at the root. */
    fun q(): a_2? = parent
}
