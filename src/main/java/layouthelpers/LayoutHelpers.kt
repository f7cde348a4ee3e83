/*
 * Forwards two layout-node helpers to IntrinsicLayoutUtils, changing nothing but the order of
 * arguments.
 */
package layouthelpers

import app.layout.IntrinsicLayoutUtils
import node.ChildCallback
import runtime.Composer

/** The layout node's outlined helpers under a second compiled name ([IntrinsicLayoutUtils]'s). */
object LayoutHelpers {
    @JvmStatic
    fun updateCompositeKeyHash(op: Int, composer: Composer, value: Int, setter: ChildCallback) =
        IntrinsicLayoutUtils.updateKeyHash(op, composer, value, setter)

    /**
     * The arguments are reordered: updater goes first and changed moves to fourth place, so
     * callers must use this method's order.
     */
    @JvmStatic
    fun materializeModifier(changed: Int, materializer: Any, updater: Composer, composer: Composer, key: Int) =
        IntrinsicLayoutUtils.materializeContent(updater, materializer, composer, changed, key)
}
