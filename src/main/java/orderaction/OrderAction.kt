package orderaction

/** The action the user picked on the order screen; NONE until one is picked. */
enum class OrderAction { NONE }
