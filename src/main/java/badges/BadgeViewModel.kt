package badges

/** The badges screen's view model (the graph's badges view model). */
typealias BadgeViewModel = app.obnedor.injection.BadgesViewModel
