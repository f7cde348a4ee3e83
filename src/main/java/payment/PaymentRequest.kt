package payment

/** A pending task: [handler] dispatches its result. */
class PaymentRequest(val handler: Any?)
