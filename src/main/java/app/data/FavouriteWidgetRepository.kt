/*
 * Loads the favourites widget from the API and keeps the last successful answer in widgets. A
 * failed refresh leaves the earlier content, or null, in place.
 */
package app.data

import app.api.RemoteApiService
import com.app.tgtg.model.remote.widgets.request.FavouriteWidgetRequest
import com.app.tgtg.model.remote.widgets.response.FavouriteWidgetResponse

/** The favourites widget's content, as last loaded by [refresh]. */
class FavouriteWidgetRepository(private val api: RemoteApiService) {
    var widgets: FavouriteWidgetResponse? = null
        private set

    suspend fun refresh(): Result<FavouriteWidgetResponse> =
        api.getFavouriteWidgets(FavouriteWidgetRequest()).onSuccess { widgets = it }
}
