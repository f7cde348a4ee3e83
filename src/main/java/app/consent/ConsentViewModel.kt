package app.consent

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.core.ConsentStore
import app.data.UserRepository

class ConsentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val analyticsLogger: AnalyticsLogger,
    private val consentStore: ConsentStore,
    private val consentScreenUuid: String,
    private val deviceId: String,
) : ViewModel() {
    val consentResult = ConsentResult()
}
