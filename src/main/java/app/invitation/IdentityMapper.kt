package app.invitation

class IdentityMapper(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Non-numeric input throws ClassCastException; fractional numbers are truncated by toInt.
     */
    override fun invoke(p: Any?): Any? {
        val value = (p as Number).toInt()
        // Both kinds return the number as an Int
        return value
    }

    /**
     * The two instances differ only in kind, so callers get identical results from either.
     */
    companion object {
        @JvmField
        val INTEGER_IDENTITY = IdentityMapper(0)

        @JvmField
        val INTEGER_IDENTITY_ALT = IdentityMapper(1)
    }
}
