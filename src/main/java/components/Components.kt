package components

/** Common UI calls under a second compiled name. */
typealias Components = common.CommonUi
