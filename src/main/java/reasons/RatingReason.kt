package reasons

import com.app.tgtg.R

/** A reason for a low content or service rating, with the key the server takes. */
enum class RatingReason(val key: String, val labelRes: Int) {
    /**
     * key is what the server takes; renaming a constant must keep its key.
     */
    CONTENT_NOT_FRESH("CONTENT_NOT_FRESH", R.string.rating_reason_not_fresh),
    CONTENT_TOO_LITTLE("CONTENT_TOO_LITTLE", R.string.rating_reason_too_little),
    CONTENT_NOT_AS_EXPECTED("CONTENT_NOT_AS_EXPECTED", R.string.rating_reason_not_as_expected),
    SERVICE_UNFRIENDLY("SERVICE_UNFRIENDLY", R.string.rating_reason_unfriendly),
    SERVICE_LONG_WAIT("SERVICE_LONG_WAIT", R.string.rating_reason_long_wait),
    /**
     * The label is a wrong-time text while the key stays SERVICE_NOT_READY.
     */
    SERVICE_NOT_READY("SERVICE_NOT_READY", R.string.rating_reason_wrong_time),
}
