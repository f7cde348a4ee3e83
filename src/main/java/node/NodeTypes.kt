@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPE_PARAMETER_BOUND", "OPT_IN_USAGE_ERROR")

package node

import modifier.ModifierNode
import vectors.NodeList

/** A layout node's modifier chain: its [head] node and the kinds of every node in it ([aggregateMask]). */
class NodeCoordinator {
    /**
     * A plain field with no accessor, so other code reads and writes it directly.
     */
    @JvmField
    var head: ModifierNode? = null

    /**
     * One bit per kind of node found anywhere in the chain.
     */
    @JvmField
    var aggregateMask: Int = 0

    /** The chain's summary; the coordinator itself holds it. */
    @JvmField
    val chain: NodeCoordinator = this
}

/** A modifier node that delegates to other nodes, starting at [childHead]. */
open class ModifierNodeHolder : ModifierNode() {
    /**
     * Stays null until a delegate node is set.
     */
    @JvmField
    var childHead: ModifierNode? = null
}

/** A layout-node setter (ComposeUiNode.SetCompositeKeyHash and the like): (node, value). */
interface ChildCallback : Function2<Any?, Any?, Unit>

/** The two intrinsic sizes a box query asks for. */
enum class BoxIntrinsicSizeMode { Min, Max }

/** The dimension a box intrinsic query measures. */
enum class BoxIntrinsicDimension { Width, Height }

/** A box's measure block, called for its intrinsic sizes with a packed [constraints] value. */
fun interface BoxMeasurePolicy {
    fun measure(scope: measure.MeasureContext, measurable: measure.IntrinsicRequest, constraints: Long): androidx.compose.ui.layout.MeasureResult
}

/** Lookups in the modifier-node tree. */
object NodeUtils {
    /** The layout node [scope] (a modifier node) belongs to. */
    @JvmStatic
    fun findLayoutNode(scope: Any): androidx.compose.ui.node.a_2? = (scope as ModifierNode).layoutNode

    /** Takes the last node of [list] off it, or null when there is none. */
    @JvmStatic
    fun popNextFromSet(list: NodeList?): ModifierNode? =
        if (list == null || list.nodes.isEmpty()) null else list.nodes.removeAt(list.nodes.size - 1)
}

/** The layout node's factory and setters under a second compiled name. */
typealias ComposeUiNodeSetters = UiNodeSetters

/** A layout node's factory and setters (ComposeUiNode's) under their compiled names. */
object UiNodeSetters {
    /**
     * The factory the setters below apply to.
     */
    @JvmField
    val nodeConstructor: () -> androidx.compose.ui.node.ComposeUiNode = androidx.compose.ui.node.ComposeUiNode.Constructor

    /**
     * The same function object as nodeConstructor, under a second name.
     */
    @JvmField
    val nodeFactory = nodeConstructor

    @JvmField
    val setMeasurePolicy: androidx.compose.ui.node.ComposeUiNode.(androidx.compose.ui.layout.MeasurePolicy) -> Unit =
        androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy

    /**
     * setResolvedCompositionLocals and setCompositionLocalMap below are this same setter.
     */
    @JvmField
    val setCompositionLocals: androidx.compose.ui.node.ComposeUiNode.(androidx.compose.runtime.CompositionLocalMap) -> Unit =
        androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals

    /**
     * An alias of setCompositionLocals.
     */
    @JvmField
    val setResolvedCompositionLocals = setCompositionLocals

    /**
     * An alias of setCompositionLocals.
     */
    @JvmField
    val setCompositionLocalMap = setCompositionLocals

    /** ComposeUiNode.SetCompositeKeyHash as a setter the outlined helpers take. */
    @JvmField
    val setCompositeKeyHash: ChildCallback = object : ChildCallback {
        // Both arguments are cast. A node that is not a ComposeUiNode, or a hash that is null or
        // not an Int, throws.
        override fun invoke(node: Any?, hash: Any?) =
            androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash.invoke(node as androidx.compose.ui.node.ComposeUiNode, hash as Int)
    }
}
