package layout

/**
 * The constraints of one item of a constraint layout (the compose constraint layout's constrain scope): its top and
 * bottom anchors, each linked to another reference's anchor, and its height.
 */
class ConstraintScope {
    val top = Anchor()
    val bottom = Anchor()
    /**
     * Null until setHeight is called; only setHeight can change it.
     */
    var height: SizeSpec? = null
        private set

    fun setHeight(spec: SizeSpec) {
        height = spec
    }
}

/** An item of a constraint layout that others are linked to. */
class ConstraintReference {
    val top = Anchor()
    val bottom = Anchor()
}

/** One edge of an item; [linkedTo] is the edge it is constrained to. */
class Anchor {
    /**
     * Null while this edge is not constrained to another.
     */
    var linkedTo: Anchor? = null
}

/** How an item is sized. */
enum class SizeType { WRAP, FILL }

/** An item's size: [type]. */
data class SizeSpec(val type: SizeType)
