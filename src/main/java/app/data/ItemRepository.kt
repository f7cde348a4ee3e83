package app.data

import app.api.RemoteApiService
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsV2Request
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsV2Response
import java.util.Locale

class ItemRepository(
    val api: RemoteApiService,
    val session: UserRepository,
) {
    var lastSyncTime: Long = 0L

    /** The device language as a BCP 47 tag, e.g. "en-GB". */
    val language: String
        get() = Locale.getDefault().toLanguageTag()

    suspend fun getManufacturerItems(request: ManufacturerItemsRequest): Result<ManufacturerItemsResponse> =
        api.getManufacturerItems(request)

    suspend fun getManufacturerItemsV2(request: ManufacturerItemsV2Request): Result<ManufacturerItemsV2Response> =
        api.getManufacturerItemsV2(request)

    companion object {
        /** The platform's HTTP user agent, or "" where none is set. */
        fun userAgent(): String = System.getProperty("http.agent") ?: ""
    }
}
