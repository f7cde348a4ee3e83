package app.environment

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.checkout.CheckoutViewModel2
import app.data.UserRepository
import com.app.tgtg.model.remote.Server
import kotlinx.coroutines.flow.MutableStateFlow

class SystemEnvironmentViewModel(
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val checkoutViewModel2: CheckoutViewModel2,
) : ViewModel() {
    /** The backend chosen in the hidden server selector; null until one is picked. */
    val selectedServer = MutableStateFlow<Server?>(null)

    fun selectServer(server: Server) {
        selectedServer.value = server
    }
}
