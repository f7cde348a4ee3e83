package core

/** The app-wide service injected into every screen of the sign-in, main, item and order flows. */
class SharedActivityService
