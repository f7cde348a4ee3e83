package ui

/** Holds the object ([target]) a callback reports to. */
class CallbackHolder(val target: Any?)
