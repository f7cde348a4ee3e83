package app.data

import app.api.RemoteApiService
import com.app.tgtg.model.remote.specialoffers.response.SpecialOffersResponse

/** The user's profile pages that are loaded on their own: the special offers. */
class ProfileRepository(private val api: RemoteApiService) {
    suspend fun getSpecialOffers(): Result<SpecialOffersResponse> = api.getSpecialOffers()
}
