package app.lambdas

/** The enter/exit state of animated visibility (PreEnter, Visible, PostExit) under its compiled name. */
typealias O_2 = androidx.compose.animation.EnterExitState
