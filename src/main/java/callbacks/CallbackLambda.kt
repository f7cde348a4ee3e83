package callbacks

/** A remembered click wrapper calling [callback] ([tag] 18: a text button's click). */
class CallbackLambda(@JvmField val tag: Int, @JvmField val callback: Function0<*>) : () -> Unit {
    /**
     * The callback's return value, of any type, is dropped.
     */
    override fun invoke() {
        callback.invoke()
    }
}

/** A remembered click marking [selected] and calling [callback] ([tag] 8: an order card image's click). */
class ClickCallback(@JvmField val tag: Int, @JvmField val callback: Function0<*>, @JvmField val selected: runtime.MutableState) : () -> Unit {
    override fun invoke() {
        // The selection is set before the callback runs, so the callback already sees it marked.
        selected.value = true
        callback.invoke()
    }
}
