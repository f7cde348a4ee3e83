package analytics

enum class AnalyticsParam {
    OPENED_FROM_SCREEN_NAME,
    HAS_STOCK,
    OPENED_FROM,
    AVAILABLE_ITEM_COUNT,
    SOLD_OUT_ITEM_COUNT,
}
