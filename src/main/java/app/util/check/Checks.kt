package app.util.check

object Checks {
    /** Returns [value], or throws IllegalArgumentException naming [name] when it is negative. */
    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        // Zero passes. For example, -1 with name "count" fails with "count cannot be negative but
        // was: -1".
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
