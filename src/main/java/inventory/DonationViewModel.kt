package inventory

/** The donation inventory's view model (the graph's donation view model). */
typealias DonationViewModel = app.donation.DonationViewModel
