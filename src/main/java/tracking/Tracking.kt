package tracking

/** An item card seen by the user in a list: the item, and where it was in the list. */
data class Impression(val itemId: String, val position: Int)

/** The user actions the discover page reports. */
enum class TrackingAction {
    ACTION_INVITE_FRIENDS,
    ACTION_DISCOVER_CARD_DISMISSED,
    ACTION_C2B_REFERRAL_CARD_CLICKED,
}

/** The parameters reported with an action. */
enum class TrackingParam {
    SOURCE,
    TYPE,
}

/** Values of the parameters. */
enum class TrackingValue {
    DISCOVER,
}
