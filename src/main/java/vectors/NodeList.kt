package vectors

import modifier.ModifierNode

/** A growable list of modifier nodes still to visit (the runtime's MutableVector). */
class NodeList(initial: Array<ModifierNode?>) {
    @JvmField
    val nodes: ArrayList<ModifierNode> = ArrayList(initial.size)

    /** Adds [node] at the end. */
    fun add(node: ModifierNode) {
        nodes.add(node)
    }
}
