package icons

/** An icon that shows [selectedIcon] while [key] is the selected one, else [defaultIcon] (drawable ids). */
data class IconChoice(val key: String?, val selectedIcon: Int, val defaultIcon: Int)
