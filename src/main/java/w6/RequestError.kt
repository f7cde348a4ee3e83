package w6

/** Why a request failed, as its error event reports it. */
enum class RequestError {
    GENERAL,
}
