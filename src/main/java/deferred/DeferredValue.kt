package deferred

/** A value created later, once its owner is ready. */
class DeferredValue(val value: Any?)
