package overlay

/** A click or dismiss wrapper: calls the callback it holds (every tag the same). */
class CallbackLambda(@JvmField val tag: Int, @JvmField val callback: Function0<*>) : Function0<Unit> {
    override fun invoke() {
        // The callback's result is dropped. Every tag behaves alike.
        callback.invoke()
    }
}
