package app.item.holder

/** The name the modular feed's two-item row gives the list's host when it hands it the shown cards' views ([ManufacturerPagingController.trackedViews]). */
typealias ItemViewTracker = ManufacturerPagingController
