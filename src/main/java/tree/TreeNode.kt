package tree

/** A node of a markup tree, known by its tag. */
interface TreeNode {
    /**
     * The result is never null. IdentifiedNode returns the tag it was built with.
     */
    fun tagName(): String
}
