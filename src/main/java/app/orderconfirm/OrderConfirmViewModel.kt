package app.orderconfirm

/** The graph's product 61 ("T5.o"): the store preview's view model (user, store repository, analytics, location, saved state). */
typealias OrderConfirmViewModel = app.zenmelix.ZenmeLixViewModel
