package orderview

/** Which dialog the order screen shows: none, the order's info, a warning, or its status. */
enum class OrderDialogType { NONE, INFO, WARNING, STATUS }
