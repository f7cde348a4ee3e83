/*
 * Holds analytics and the API service privately; it declares no members.
 */
package app.review

import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsLogger
import app.api.RemoteApiService

class ReviewViewModel(
    private val analyticsLogger: AnalyticsLogger,
    private val remoteApiService: RemoteApiService,
) : ViewModel()
