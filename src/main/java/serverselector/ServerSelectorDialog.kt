@file:Suppress("UNUSED_PARAMETER")

package serverselector

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.environment.SystemEnvironmentViewModel
import app.utils.CoroutineBuilders
import app.voucher.VoucherScreenLambda
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import network.ApiClient
import runtime.ComposeBridge

/**
 * The hidden server selector that seven quick taps open on the sign-in screen: the compiled server selection screen
 * (VoucherScreenLambda kind 3) lists the servers of the server list, and the one picked becomes the app's server (the
 * environment setting's base URL) from its next start.
 */
class ServerSelectorDialog : DialogFragment() {
    val viewModel: SystemEnvironmentViewModel by viewModels()

    /** Where the screen reads the servers, and the picked one: the view model. */
    val serverListState: SystemEnvironmentViewModel get() = viewModel
    val settingsViewModel: SystemEnvironmentViewModel get() = viewModel

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (viewModel.servers.value == null) viewModel.loadServers()
        val view = ComposeView(requireContext())
        @Suppress("UNCHECKED_CAST")
        val screen = VoucherScreenLambda(3, this) as Any as Function2<Composer, Int, Unit>
        view.setContent { ComposeBridge.composable(screen)() }
        return view
    }

    /** The screen's title. */
    fun header(composer: Composer, changed: Int) = ComposeBridge.call(composer, -1136212431) {
        Text(stringResource(R.string.h7_server_selector_title), Modifier.padding(16.dp), fontWeight = FontWeight.Bold)
    }

    /** The screen's Cancel button, closing it. */
    fun footer(composer: Composer, changed: Int) = ComposeBridge.call(composer, -1136212430) {
        TextButton({ dismiss() }, Modifier.padding(8.dp)) { Text(stringResource(android.R.string.cancel)) }
    }

    /** A row naming [server] and its address; a tap picks it. A null server (none picked yet) shows nothing. */
    fun serverItem(server: Server?, selected: Boolean, modifier: Modifier?, composer: Composer, changed: Int) = ComposeBridge.call(composer, -1136212429) {
        if (server != null) {
            Text("${server.name} (${server.url})", (modifier ?: Modifier).fillMaxWidth().clickable { pick(server) }.padding(16.dp),
                fontWeight = if (selected) FontWeight.Bold else null)
        }
    }

    private fun pick(server: Server) {
        viewModel.selectServer(server)
        requireContext().getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, server.url).apply()
        dismiss()
    }
}
