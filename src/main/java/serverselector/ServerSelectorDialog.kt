package serverselector

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.environment.SystemEnvironmentViewModel
import app.utils.CoroutineBuilders
import com.app.tgtg.R
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.launch
import network.ApiClient

/**
 * The hidden server selector that seven quick taps open on the sign-in screen: it lists the servers of the server
 * list, and the one picked becomes the app's server (the environment setting's base URL) from its next start.
 */
class ServerSelectorDialog : DialogFragment() {
    val viewModel: SystemEnvironmentViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = CoroutineBuilders.createModelFromFragment(this, super.defaultViewModelProviderFactory)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = ListView(requireContext())
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        list.adapter = adapter
        var shown: List<Server> = emptyList()
        list.setOnItemClickListener { _, _, position, _ -> pick(shown[position]) }
        lifecycleScope.launch {
            viewModel.servers.collect { servers ->
                if (servers != null) {
                    shown = servers
                    adapter.clear()
                    adapter.addAll(servers.map { "${it.name} (${it.url})" })
                }
            }
        }
        lifecycleScope.launch {
            viewModel.loadFailed.collect { failed ->
                if (failed) Toast.makeText(requireContext(), R.string.s18_server_list_error, Toast.LENGTH_SHORT).show()
            }
        }
        if (viewModel.servers.value == null) viewModel.loadServers()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.h7_server_selector_title)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun pick(server: Server) {
        viewModel.selectServer(server)
        requireContext().getSharedPreferences(ApiClient.ENVIRONMENT_PREFS, Context.MODE_PRIVATE).edit()
            .putString(ApiClient.BASE_URL, server.url).apply()
        dismiss()
    }
}
