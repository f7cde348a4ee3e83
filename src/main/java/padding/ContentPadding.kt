package padding

/** Space the host keeps free above and below a screen's content, in pixels (null: the screen's own default). */
data class ContentPadding(val top: Int? = null, val bottom: Int? = null)
