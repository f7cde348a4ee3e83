package composable

/** A compiled composable lambda with a receiver: (receiver, composer, changed). */
fun interface ComposableLambda {
    /**
     * The arguments are untyped, so implementations cast them; each must return a value.
     */
    fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any?
}
