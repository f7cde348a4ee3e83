package util

/** True when the list is there and holds at least one element. */
fun <T> List<T>?.isNotEmptyList(): Boolean = !isNullOrEmpty()
