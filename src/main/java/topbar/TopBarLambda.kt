package topbar

/** The content lambdas of [app.obnedor.ui.ContentLambda] under a second compiled name (tag 23: the profile top bar). */
typealias TopBarLambda = app.obnedor.ui.ContentLambda
