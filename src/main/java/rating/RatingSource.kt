package rating

/** Where a rating was started from, with the value its analytics event carries. */
enum class RatingSource(val trackingValue: String) {
    /**
     * trackingValue is what analytics receives; renaming the constant leaves it unchanged.
     */
    ORDER("order"),
}
