package app.ui.items

/** The main screen's tab that a navigation lands on. */
enum class PaymentDestination {
    DEFAULT,
    BROWSE,
    DISCOVER,
    MANUFACTURER,
}
