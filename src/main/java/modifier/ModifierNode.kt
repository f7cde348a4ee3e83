package modifier

/**
 * A node of a layout node's modifier chain: [child] is the next node inward, [kindSet] the kinds it has (0x20:
 * modifier locals), [node] the node itself (a delegate's delegator), [layoutNode] the layout node it belongs to.
 */
open class ModifierNode {
    /**
     * Each node starts as its own node. Only a delegate is pointed at its delegator.
     */
    @JvmField
    var node: ModifierNode = this

    /**
     * Nodes start detached.
     */
    @JvmField
    var isAttached: Boolean = false

    @JvmField
    var child: ModifierNode? = null

    @JvmField
    var next: ModifierNode? = null

    @JvmField
    var kindSet: Int = 0

    @JvmField
    var layoutNode: androidx.compose.ui.node.a_2? = null
}
