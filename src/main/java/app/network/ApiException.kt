package app.network

import com.google.gson.JsonParser
import retrofit2.HttpException

/** A failure the server answered with: its error [code] (e.g. "ENTITY_NOT_FOUND"). */
class ApiException(val code: String?, message: String?, cause: Throwable?) : Exception(message ?: code, cause) {
    companion object {
        /** [error] as an ApiException carrying the first error code of the server's answer; other errors as they are. */
        fun from(error: Throwable): Throwable {
            // Only HTTP errors carry a server answer; any other error is returned as it is.
            if (error !is HttpException) return error
            // A missing body, a body that is not JSON, or an empty or missing errors array gives a
            // null code instead of throwing.
            val code = runCatching {
                JsonParser.parseString(error.response()?.errorBody()?.string()).asJsonObject
                    .getAsJsonArray("errors")[0].asJsonObject["code"].asString
            }.getOrNull()
            return ApiException(code, error.message(), error)
        }
    }
}
