package manufacturer

/** What a manufacturer list header's button does. */
enum class ManufacturerHeaderAction { CLOSE }
