package A

/** Gives back a captured value (kind 1: a pager's page count). */
class O0_2(private val value: Any?, private val kind: Int) : () -> Any? {
    /**
     * Returns the value given at construction on every call; kind is never read.
     */
    override fun invoke(): Any? = value
}
