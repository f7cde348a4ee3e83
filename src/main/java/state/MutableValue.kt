package state

/** A Compose mutable state holding one value. */
typealias MutableValue<T> = androidx.compose.runtime.MutableState<T>

/** The vouchers' details sheet state (shown, voucher shown) under its compiled name. */
typealias ObservableValue = androidx.compose.runtime.MutableState<*>
