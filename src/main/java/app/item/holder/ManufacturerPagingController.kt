package app.item.holder

/** The manufacturer list's host; it keeps each shown item slot's view by item id. */
abstract class ManufacturerPagingController : ItemChangedCallback {
    val viewMap = LinkedHashMap<Any, Any>()
}
