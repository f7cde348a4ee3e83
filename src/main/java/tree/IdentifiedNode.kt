package tree

/** A markup node with an id. */
class IdentifiedNode(private val tag: String, val id: String) : TreeNode {
    /**
     * Returns the tag given at construction; the id plays no part in it.
     */
    override fun tagName(): String = tag
}
