@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "ClassName")

package app.voucher

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ComposerImpl

// Names VoucherScreenLambda calls that the real classes have under other forms.

internal fun ComposerImpl.end(isNode: Boolean) {
    // Node groups and replaceable groups are closed by different calls, and isNode picks which one
    // to use.
    if (isNode) endNode() else endReplaceableGroup()
}

internal fun ComposerImpl.isSkipping(): Boolean = skipping

internal fun ComposerImpl.currentCompositionLocalMap(): CompositionLocalMap = currentCompositionLocalMap

/** The obfuscated kotlin.* names the compiled files here call, pointed at the app's forwarders. */
internal object kotlin {
    object jvm {
        object `internal` {
            @JvmField
            val p_2 = runtime.p_2
        }
    }
}
