package bars

/** A page's top bar whose Back finishes its activity: the compiled content lambda's tag 13 (ContentLambda(13, state, activity)). */
typealias TopBarLambda = app.obnedor.ui.ContentLambda
