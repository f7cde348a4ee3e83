package offers

/** The special offers screen's view model (the rewards view model, graph product). */
typealias SpecialOffersViewModel = app.rewards.RewardsViewModel
