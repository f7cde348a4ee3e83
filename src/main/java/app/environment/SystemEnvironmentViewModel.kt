package app.environment

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.AuthRepository
import app.data.UserRepository
import com.app.tgtg.model.remote.Server
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SystemEnvironmentViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: AuthRepository,
) : ViewModel() {
    /** The backend chosen in the hidden server selector; null until one is picked. */
    val selectedServer = MutableStateFlow<Server?>(null)

    fun selectServer(server: Server) {
        // The server is not checked against the loaded list.
        selectedServer.value = server
    }

    /** The servers to choose from; null until loaded, empty when they could not be loaded. */
    val servers = MutableStateFlow<List<Server>?>(null)

    /** Loads the server list. */
    fun loadServers() {
        // Each call starts another load, and the last one to finish wins.
        viewModelScope.launch {
            userRepository.getEnvironmentList()
                .onSuccess { servers.value = it.environments.orEmpty() }
                .onFailure { servers.value = emptyList() }
        }
    }
}
