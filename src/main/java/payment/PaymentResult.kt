package payment

/** The result a finished task hands its listener. */
class PaymentResult(val value: Any?)
