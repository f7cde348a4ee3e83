package lambdas

/** Gives [value] each time (a pager's page count; [tag] 2). */
class IntSupplierLambda(@JvmField val value: Int, @JvmField val tag: Int) : () -> Int {
    /**
     * Returns the same value on every call.
     */
    override fun invoke(): Int = value
}
