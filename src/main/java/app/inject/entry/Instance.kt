package app.inject.entry

/** The object ObjectProvider creates on each get; it holds no state. */
class Instance
