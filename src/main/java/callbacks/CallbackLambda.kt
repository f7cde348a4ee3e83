package callbacks

/** A remembered click wrapper calling [callback] ([tag] 18: a text button's click). */
class CallbackLambda(@JvmField val tag: Int, @JvmField val callback: Function0<*>) : () -> Unit {
    override fun invoke() {
        callback.invoke()
    }
}
