package store

/** A plain key-value store kept in memory. */
class SimpleStore : HashMap<Any, Any>()
