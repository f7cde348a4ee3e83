package app.ui.item

import listeners.OnLoadMore

/** The manufacturer list's load-more listener. */
fun interface ManufacturerLoadMoreListener : OnLoadMore
