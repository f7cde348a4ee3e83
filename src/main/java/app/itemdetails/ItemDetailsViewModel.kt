package app.itemdetails

/** The donation item's view model under the graph's name: its product list (app.item.products). */
typealias ItemDetailsViewModel = app.item.products.ItemViewModel
