/*
 * A list-scope body that emits one serverItem row per server in the servers state. The row whose
 * server equals selected.value is marked. Reading both states inside the body makes it recompose
 * when either changes.
 */
package serverlist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.app.tgtg.model.remote.Server
import serverselector.ServerSelectorDialog
import runtime.ComposeBridge

/** The server selection screen's list ([tag] 6): a [ServerSelectorDialog.serverItem] for each of [servers], the [selected] one marked. */
class ServerListLambda(
    @JvmField val tag: Int,
    @JvmField val fragment: ServerSelectorDialog,
    @JvmField val servers: State<*>,
    @JvmField val selected: State<*>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        // A composer of another type, or a servers value that is not a List, throws
        // ClassCastException.
        ComposeBridge.call(composer as Composer, 870876877) {
            (servers.value as List<*>).forEach { fragment.serverItem(it as Server, it == selected.value, null, androidx.compose.runtime.currentComposer, 0) }
        }
        // Returns Unit to fit the Any? return type.
        return Unit
    }
}
