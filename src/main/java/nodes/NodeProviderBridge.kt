/*
 * Lets the platform query a compat wrapper for virtual accessibility nodes: each provider call
 * goes to the wrapper, and any NodeInfo it returns is unwrapped to its platform node.
 */
package nodes

import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityNodeProvider
import app.compat.CompatWrapper

/** The platform node provider (API 26 and up) backed by a compat [wrapper]. */
open class NodeProviderBridge(val wrapper: CompatWrapper) : AccessibilityNodeProvider() {
    /**
     * A null from the wrapper gives null to the platform.
     */
    override fun createAccessibilityNodeInfo(virtualViewId: Int): AccessibilityNodeInfo? = wrapper.getTransitionAt(virtualViewId)?.info

    /**
     * The wrapper's boolean is returned unchanged.
     */
    override fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = wrapper.onCommand(virtualViewId, action, arguments)

    override fun findFocus(focus: Int): AccessibilityNodeInfo? = wrapper.getFallbackTransition(focus)?.info
}
