package app.tracking

/**
 * One item seen on screen. The callers pass null for [unnamed10], [unnamed11] and [unnamed14] and
 * name none of them.
 */
data class ItemViewEvent(
    val eventId: String,
    val deviceId: String?,
    val channelId: String?,
    val itemId: String?,
    val sessionInfo: SessionInfo,
    val position: Int,
    val listId: String?,
    val rowIndex: Int,
    val columnIndex: Int,
    val source: String?,
    val unnamed10: String?,
    val unnamed11: String?,
    val platform: String,
    val appVersion: String,
    val unnamed14: String?,
)
