package app.biometric

/** What a payment flow tells its screen: a failure, or how the payment ended. */
data class ErrorEvent(val error: Throwable)

data class PaymentFailedEvent(val reason: String?)

data class PaymentAuthorizedEvent(val paymentProvider: String)

/**
 * Data objects have one instance each. An abort by the payment and one by the user stay distinct
 * events.
 */
data object PaymentAbortedEvent

data object UserAbortedEvent
