package feedback

import com.app.tgtg.R

/** What a user liked about an order, with the key the server takes. */
enum class PositiveFeedback(val key: String, val labelRes: Int) {
    /**
     * The key is what the server reads; renaming a constant does not change it.
     */
    QUALITY("QUALITY", R.string.rating_feedback_quality),
    QUANTITY("QUANTITY", R.string.rating_feedback_quantity),
    VARIETY("VARIETY", R.string.rating_feedback_variety),
    SERVICE("SERVICE", R.string.rating_feedback_service),
}
