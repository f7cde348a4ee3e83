package app.paymentoptions

/** The activity component as PaymentOptionsActivity's injector; ActivityComponentImpl implements it, it has no members. */
interface PaymentOptionsActivityInjector
