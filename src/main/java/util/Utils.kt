package util

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

object Utils {
    /** Returns [value], or throws NullPointerException when a @Provides method produced null. */
    @OptIn(ExperimentalContracts::class)
    @JvmStatic
    fun <T : Any> checkNotNullFromProvides(value: T?): T {
        contract { returns() implies (value != null) }
        if (value == null) throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return value
    }
}
