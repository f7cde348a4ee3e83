package dispatch

/** Hands a task's result to its [callback]. */
class ResultDispatcher(val callback: Any?)
