package app.util

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object Checks {
    /** Returns [value], or throws NullPointerException when it is null. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun <T : Any> checkNotNull(value: T?): T {
        // The contract lets callers use the checked value as non-null after this call returns.
        contract { returns() implies (value != null) }
        if (value == null) throw NullPointerException()
        return value
    }
}
