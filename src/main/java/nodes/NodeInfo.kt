package nodes

import android.view.accessibility.AccessibilityNodeInfo

/** An accessibility node a provider hands out. */
class NodeInfo(val info: AccessibilityNodeInfo)
