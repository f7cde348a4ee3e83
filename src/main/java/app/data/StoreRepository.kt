package app.data

import app.api.RemoteApiService
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import network.Result

/** The graph's store repository (provider 33): a store's information, with its items, for the store preview. */
class StoreRepository(private val api: RemoteApiService) {
    /** The store [storeId] as [userId] sees it, its distances from [origin] when known. */
    suspend fun getStoreInformation(userId: String, storeId: String, origin: LatLngInfo?): Result<StoreInformation> =
        api.fetchStore(storeId, StoreRequest(userId, origin))
}
